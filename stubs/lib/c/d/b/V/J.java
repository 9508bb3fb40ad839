/* Stand-in under the minified name that the app's code calls: iText's FontSelector (itextg 5.5.10 does the work). */
package c.d.b.V;

public class J extends com.itextpdf.text.pdf.FontSelector {
    public void a(com.itextpdf.text.Font font) { addFont(font); }
    public c.d.b.F b(String text) { return new c.d.b.F(process(text)); }
}

/* Stand-in under the minified name that the app's code calls: iText's Font (itextg 5.5.10 does the work). */
package c.d.b;

public class o extends com.itextpdf.text.Font {
    public o(com.itextpdf.text.Font font) { super(font); }
    public void p(com.itextpdf.text.BaseColor color) { setColor(color); }
}

/* Stand-in under the minified name that the app's code calls: iText's Document (itextg 5.5.10 does the work). */
package c.d.b;

public class j extends com.itextpdf.text.Document {
    public j(com.itextpdf.text.Rectangle pageSize) { super(pageSize); }
    public void f() { open(); }
    public boolean b(com.itextpdf.text.Element element) throws com.itextpdf.text.DocumentException { return add(element); }
}

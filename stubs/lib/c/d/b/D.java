/* Stand-in under the minified name that the app's code calls: iText's PageSize (itextg 5.5.10 does the work). */
package c.d.b;

public class D {
    public static final com.itextpdf.text.Rectangle a = com.itextpdf.text.PageSize.A4;
}

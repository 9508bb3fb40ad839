/* Stand-in under the minified name that the app's code calls: iText's BaseColor: the two colours the receipts use (their real names are not known; the fonts are named green) (itextg 5.5.10 does the work). */
package c.d.b;

public class e_2 {
    public static final com.itextpdf.text.BaseColor c_3 = com.itextpdf.text.BaseColor.GREEN;
    public static final com.itextpdf.text.BaseColor d = new com.itextpdf.text.BaseColor(0, 100, 0);
}

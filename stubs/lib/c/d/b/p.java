/* Stand-in under the minified name that the app's code calls: iText's FontFactory (itextg 5.5.10 does the work). */
package c.d.b;

public class p {
    public static o a(String name, float size) {
        return new o(com.itextpdf.text.FontFactory.getFont(name, size));
    }

    public static o b(String name, float size, int style) {
        return new o(com.itextpdf.text.FontFactory.getFont(name, size, style));
    }
}

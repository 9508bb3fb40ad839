/* Stand-in under the minified name that the app's code calls: iText's LineSeparator (itextg 5.5.10 does the work). */
package c.d.b.V.Y1;

public class b_2 extends com.itextpdf.text.pdf.draw.LineSeparator {
}

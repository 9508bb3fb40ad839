/* Stand-in under the minified name that the app's code calls: iText's VerticalPositionMark (itextg 5.5.10 does the work). */
package c.d.b.V.Y1;

public class c_2 extends com.itextpdf.text.pdf.draw.VerticalPositionMark {
}

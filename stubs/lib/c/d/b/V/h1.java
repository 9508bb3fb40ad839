/* Stand-in under the minified name that the app's code calls: iText's PdfPTable (itextg 5.5.10 does the work). */
package c.d.b.V;

public class h1 extends com.itextpdf.text.pdf.PdfPTable {
    public h1(int columns) {
        super(columns);
        defaultCell = new b1();
    }

    public void a(com.itextpdf.text.pdf.PdfPCell cell) { addCell(cell); }
    public void g0(float percentage) { setWidthPercentage(percentage); }
    public void h0(float[] widths) throws com.itextpdf.text.DocumentException { setWidths(widths); }
    public b1 z() { return (b1) getDefaultCell(); }
}

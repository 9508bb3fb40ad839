/* Stand-in under the minified name that the app's code calls: iText's PdfPCell (itextg 5.5.10 does the work). */
package c.d.b.V;

public class b1 extends com.itextpdf.text.pdf.PdfPCell {
    public b1() {
        super((com.itextpdf.text.Phrase) null);
    }

    public b1(com.itextpdf.text.Phrase phrase) {
        super(phrase);
    }

    public b1(com.itextpdf.text.pdf.PdfPTable table) {
        super(table);
    }

    public void S(int border) { setBorder(border); }
    public void B0(int colspan) { setColspan(colspan); }
    public void E0(int alignment) { setHorizontalAlignment(alignment); }
    public void G0(float padding) { setPaddingBottom(padding); }
    public void H0(float padding) { setPaddingLeft(padding); }
    public void V(float width) { setBorderWidthBottom(width); }
    public void W(float width) { setBorderWidthLeft(width); }
    public void X(float width) { setBorderWidthRight(width); }
    public void Y(float width) { setBorderWidthTop(width); }
}

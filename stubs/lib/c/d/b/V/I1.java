/* Stand-in under the minified name that the app's code calls: iText's PdfWriter (itextg 5.5.10 does the work). */
package c.d.b.V;

public class I1 {
    public static com.itextpdf.text.pdf.PdfWriter G(com.itextpdf.text.Document document, java.io.OutputStream os)
            throws com.itextpdf.text.DocumentException {
        return com.itextpdf.text.pdf.PdfWriter.getInstance(document, os);
    }
}

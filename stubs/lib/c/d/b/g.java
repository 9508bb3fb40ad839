/* Stand-in under the minified name that the app's code calls: iText's Chunk (itextg 5.5.10 does the work). */
package c.d.b;

public class g extends com.itextpdf.text.Chunk {
    public g(com.itextpdf.text.pdf.draw.DrawInterface separator) { super(separator); }
    public g(com.itextpdf.text.Chunk chunk) { super(chunk); }
}

/* Stand-in under the minified name that the app's code calls: iText's Paragraph (itextg 5.5.10 does the work). */
package c.d.b;

public class E extends com.itextpdf.text.Paragraph {
    public E(String text) { super(text); }
    public E(com.itextpdf.text.Phrase phrase) { super(phrase); }
    public boolean z(com.itextpdf.text.Element element) { return add(element); }
    public void S(float indentation) { setIndentationLeft(indentation); }
    public void R(int alignment) { setAlignment(alignment); }
}

/* Stand-in under the minified name that the app's code calls: iText's Phrase (itextg 5.5.10 does the work). */
package c.d.b;

public class F extends com.itextpdf.text.Phrase {
    public F(com.itextpdf.text.Phrase phrase) { super(phrase); }
}

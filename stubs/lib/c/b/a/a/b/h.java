/* Stand-in (MPAndroidChart is not served) under the minified name the app's code uses: Legend. */
package c.b.a.a.b;

public class h {
    public float textSize = 12;

    /**
     * These setters ignore their arguments, unlike MPAndroidChart's Legend, which applies them.
     */
    public void y(boolean drawInside) { }
    public void A(boolean wordWrap) { }
    public void B(float space) { }
    public void C(float space) { }
    public void e(int color) { }
    public void f(float size) { this.textSize = size; }
}

/* Stand-in (MPAndroidChart is not served) under the minified name the app's code uses: PieEntry. */
package c.b.a.a.c;

public class h {
    final float value;
    final String label;

    public h(float value, String label) {
        this.value = value;
        this.label = label;
    }
}

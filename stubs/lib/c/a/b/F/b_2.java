/* Stand-in under the minified name that the app's code calls: Volley's BasicNetwork. */
package c.a.b.F;

public class b_2 extends com.android.volley.toolbox.BasicNetwork {
    public b_2(com.android.volley.toolbox.BaseHttpStack stack) {
        super(stack);
    }
}

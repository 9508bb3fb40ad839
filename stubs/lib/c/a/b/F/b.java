/* Stand-in under the minified name that the app's code calls: Volley's BasicNetwork. */
package c.a.b.F;

public class b extends com.android.volley.toolbox.BasicNetwork {
    public b(com.android.volley.toolbox.BaseHttpStack stack) {
        super(stack);
    }
}

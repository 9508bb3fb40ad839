/* Stand-in under the minified name that the app's code calls: Volley's HurlStack. */
package c.a.b.F;

public class k extends com.android.volley.toolbox.HurlStack {
}

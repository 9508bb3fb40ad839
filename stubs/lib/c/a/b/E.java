/* Stand-in under the minified name that the app's code calls: Volley's VolleyLog. */
package c.a.b;

public class E {
    public static void b(String format, Object... args) {
        com.android.volley.VolleyLog.d(format, args);
    }
}

/* Stand-in under the minified name that the app's code calls: Volley's Request, as the app's code declares its requests. */
package c.a.b;

public interface t {
    com.android.volley.Request<?> C(com.android.volley.RetryPolicy policy);
}

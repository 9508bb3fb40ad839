/* Stand-in under the minified name that the app's code calls: Volley's DefaultRetryPolicy. */
package c.a.b;

public class g extends com.android.volley.DefaultRetryPolicy {
    public g(int timeoutMs, int retries, float backoff) {
        super(timeoutMs, retries, backoff);
    }
}

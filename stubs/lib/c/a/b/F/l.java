/* Stand-in under the minified name that the app's code calls: Volley's JsonObjectRequest, reporting to the app's listener types. */
package c.a.b.F;

import c.a.b.B;
import c.a.b.t;
import c.a.b.w;
import c.a.b.x;

import org.json.JSONObject;

public class l extends com.android.volley.toolbox.JsonObjectRequest implements t {
    public l(int method, String url, JSONObject body, x listener, w errorListener) {
        // The app's listener gets a B wrapper, not Volley's original error subtype such as
        // TimeoutError.
        super(method, url, body, listener::a, error -> errorListener.a(error instanceof B ? (B) error : new B(error)));
    }

    public l(int method, String url, JSONObject body, com.android.volley.Response.Listener<JSONObject> listener,
             com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    public com.android.volley.Request<?> C(com.android.volley.RetryPolicy policy) {
        return setRetryPolicy(policy);
    }
}

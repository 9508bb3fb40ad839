/* Stand-in under the minified name that the app's code calls: Volley's VolleyError. */
package c.a.b;

public class B extends com.android.volley.VolleyError {
    public B(com.android.volley.VolleyError cause) {
        // networkResponse stays null here, while Volley's own error keeps it; read getCause().
        super(cause.getMessage() != null ? cause.getMessage() : String.valueOf(cause), cause);
    }
}

/* Stand-in under the minified name that the app's code calls: Volley's RequestQueue; com.android.volley 1.2.1 does the work. */
package c.a.b;

public class v extends com.android.volley.RequestQueue {
    public v(com.android.volley.Cache cache, com.android.volley.Network network) {
        super(cache, network);
    }

    public t a(t request) {
        add((com.android.volley.Request<?>) request);
        return request;
    }

    public void c() {
        start();
    }
}

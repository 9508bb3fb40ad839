/* Stand-in under the minified name that the app's code calls: Volley's Response.Listener. */
package c.a.b;

public interface x {
    void a(Object response);
}

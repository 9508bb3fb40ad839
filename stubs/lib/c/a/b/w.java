/* Stand-in under the minified name that the app's code calls: Volley's Response.ErrorListener. */
package c.a.b;

public interface w {
    void a(B error);
}

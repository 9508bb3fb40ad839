/* Stand-in (Firebase Dynamic Links is not served) under the minified name the app's code uses:
 * FirebaseDynamicLinks. */
package c.c.b.k;

public class b_2 {
    public static b_2 b() {
        // A new object on every call, where the library's getInstance hands back one shared
        // instance.
        return new b_2();
    }

    public a_2 a() {
        return new a_2();
    }
}

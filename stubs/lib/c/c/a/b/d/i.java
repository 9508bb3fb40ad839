/* Stand-in under the minified name the app's code uses: Play services' availability check
 * (GooglePlayServicesUtil). Play services is an app on the device, not here: this answers that it is
 * present (0 = ConnectionResult.SUCCESS). */
package c.c.a.b.d;

import android.content.Context;

public class i {
    public static int e(Context context) {
        // Always 0; the library's check gives a non-zero code when Play services is missing,
        // disabled or out of date.
        return 0;
    }
}

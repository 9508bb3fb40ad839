/*
 * Pure forwarding: each static method passes its arguments, in the same order, to the matching
 * method of c.a.a.a.a_2 and returns that result unchanged, adding no state or checks.
 */
package common.shared.code.helpers;

import android.widget.EditText;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;

/** The same helpers as c.a.a.a.a_2, under the names the pack screens call. */
public class SharedCode {
    public static RequestQueue createRequestQueue(Cache cache, Network network) {
        return c.a.a.a.a_2.b(cache, network);
    }

    public static JSONArray searchPacks(EditText searchField, LocalDataStore store, JSONArray packs, String types) {
        return c.a.a.a.a_2.e(searchField, store, packs, types);
    }
}

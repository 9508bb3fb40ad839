/*
 * Forwards the login screen's empty-field check and instance lookup to c.a.a.a.a_2 unchanged, so
 * both share its single sharedQueue.
 */
package com.app.common.util;

import android.widget.EditText;

import com.android.volley.Cache;
import com.android.volley.Network;

/** The same helpers as c.a.a.a.a_2, under the names the login screen calls. */
public class DatabaseHelper {
    public static boolean isEmpty(EditText field) {
        return c.a.a.a.a_2.g(field);
    }

    public static c.a.b.v newRequestQueue(Cache cache, Network network) {
        return c.a.a.a.a_2.b(cache, network);
    }
}

/*
 * Passes all four arguments unchanged to c.a.a.a.a_2.e, which searches with the search field's
 * current text.
 */
package com.app.util.search;

import android.widget.EditText;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;

/** The pack search of c.a.a.a.a_2, under the name the add-packs screen calls. */
public class PackSearch {
    public static JSONArray getPacksFromDatabase(EditText searchField, LocalDataStore store, JSONArray packs, String types) {
        return c.a.a.a.a_2.e(searchField, store, packs, types);
    }
}

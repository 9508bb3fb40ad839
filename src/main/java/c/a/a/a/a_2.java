package c.a.a.a;

import android.widget.EditText;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;

/**
 * Code that the build's shrinker lifted out of the app's methods into one shared class: a started
 * request queue, the empty-field test, the pack search by type, a string builder.
 */
public class a_2 {
    public static c.a.b.v b(Cache cache, Network network) {
        c.a.b.v queue = new c.a.b.v(cache, network);
        queue.c();
        return queue;
    }

    public static StringBuilder d(String text) {
        return new StringBuilder(text);
    }

    public static JSONArray e(EditText searchField, LocalDataStore store, JSONArray packs, String types) {
        return store.searchPacksByType(packs, types, searchField.getText().toString());
    }

    public static boolean g(EditText field) {
        return field.getText().toString().isEmpty();
    }
}

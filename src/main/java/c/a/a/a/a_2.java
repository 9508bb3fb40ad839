/*
 * Creates one c.a.b.v lazily behind a synchronized factory so every caller gets the same instance.
 * It also offers three one-line helpers that work on an EditText's text, a LocalDataStore pack
 * search and a new StringBuilder.
 */
package c.a.a.a;

import android.widget.EditText;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;

import org.json.JSONArray;

/**
 * Code that the build's shrinker lifted out of the app's methods into one shared class: the app's
 * one started request queue, the empty-field test, the pack search by type, a string builder.
 */
public class a_2 {
    /**
     * Null until the first call to b. After that, every call returns this same instance, so the
     * cache and network passed on later calls are ignored.
     */
    private static c.a.b.v sharedQueue;

    /**
     * The app's one request queue, built on the given cache and network and started on the first
     * call; every request goes through it, so no queue's threads are left behind.
     */
    public static synchronized c.a.b.v b(Cache cache, Network network) {
        // The check and the assignment sit inside the static synchronized method, so two threads
        // arriving together still create and start only one instance.
        if (sharedQueue == null) {
            sharedQueue = new c.a.b.v(cache, network);
            sharedQueue.c();
        }
        return sharedQueue;
    }

    /** The app's one request queue, with its cache in the given directory. */
    public static c.a.b.v sharedQueue(File cacheDir) {
        // A new c.a.b.F.g and c.a.b.F.b_2 are built on every call, but b uses them only on the
        // very first call in the process; later calls discard them.
        return b(new c.a.b.F.g(cacheDir, 0), new c.a.b.F.b_2(new c.a.b.F.k()));
    }

    public static StringBuilder d(String text) {
        return new StringBuilder(text);
    }

    public static JSONArray e(EditText searchField, LocalDataStore store, JSONArray packs, String types) {
        // The field's current text is passed as the search term, so the same field gives different
        // results as the user types.
        return store.searchPacksByType(packs, types, searchField.getText().toString());
    }

    public static boolean g(EditText field) {
        return field.getText().toString().isEmpty();
    }
}

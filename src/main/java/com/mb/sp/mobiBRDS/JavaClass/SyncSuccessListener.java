package com.mb.sp.mobiBRDS.JavaClass;

import android.content.Context;
import android.util.Log;

import c.a.b.x;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces the whole customer table with the server's "results" array.
 */
final class SyncSuccessListener implements x {
    final Context context;

    SyncSuccessListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;

        Log.i("Response", jsonObject.toString());

        JSONArray jsonArray = null;

        try {
            LocalDataStore dataStore = new LocalDataStore(context);

            dataStore.openDatabase();
            // "results" is read before the table is cleared, so a reply without it leaves the
            // stored customers as they are.
            jsonArray = jsonObject.getJSONArray("results");
            dataStore.clearCustomers();
            dataStore.insertCustomers(jsonArray);
            dataStore.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

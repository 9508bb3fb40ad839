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
            // The table is cleared before "results" is read. If that key is missing, the exception
            // is only logged and the table stays empty.
            dataStore.clearCustomers();
            jsonArray = jsonObject.getJSONArray("results");
            dataStore.insertCustomers(jsonArray);
            dataStore.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

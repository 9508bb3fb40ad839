/*
 * Given with the upload request. When the reply's result field equals SUCCESS in any case, it
 * opens LocalDataStore, clears the stored transactions and closes the store. Any other result
 * keeps them, and a reply without result raises JSONException, which is only printed.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import android.content.Context;

import c.a.b.x;

import org.json.JSONException;
import org.json.JSONObject;

final class DownSyncSuccessListener implements x {
    final Context context;

    DownSyncSuccessListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(Object response) {
        JSONObject responseJsonObject = (JSONObject) response;

        try {
            if (responseJsonObject.getString("result").equalsIgnoreCase("SUCCESS")) {
                LocalDataStore dataStore = new LocalDataStore(context);
                dataStore.openDatabase();
                dataStore.clearTransactions();
                dataStore.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

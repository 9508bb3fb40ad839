/*
 * Sends stored collections to the upsync address and asks for offline data for the saved agent.
 * uploadCollections reads the collection JSON and closes the store before building anything, and
 * only builds an l when collectBillList has entries. downloadOfflineData builds one from the
 * stored agentId with SyncSuccessListener attached. Each l goes to a new queue's a method. syncAll
 * runs upload then download, onRunTask calls syncAll, and the three static methods share the class
 * lock, so only one thread at a time is inside any of them.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import android.content.Context;

import c.a.b.F.k;
import c.a.b.F.l;
import c.a.b.v;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncService extends com.google.android.gms.gcm.d {

    public synchronized static void uploadCollections(final Context context) {

        LocalDataStore dataStore = new LocalDataStore(context);
        dataStore.openDatabase();
        // The customer table is left as it is: SyncSuccessListener replaces it once the download
        // arrives.

        JSONObject jsonObject = dataStore.getCollectionData();
        dataStore.close();

        try {
            // Data without collectBillList throws here, is caught below and sends nothing. An
            // empty list also sends nothing.
            JSONArray jsonArray = jsonObject.getJSONArray("collectBillList");

            if (jsonArray.length() > 0) {
                l jsonPostRequest = new l(
                        1,
                        "https://sync-api.example/prod/" + "appupsync",
                        jsonObject,
                        new DownSyncSuccessListener(context),
                        new DownSyncErrorListener()
                );

                c.a.b.F.g cache = new c.a.b.F.g(context.getCacheDir(), 0);
                c.a.b.F.b network = new c.a.b.F.b(new k());
                v requestQueue = c.a.a.a.a_2.b(cache, network);
                requestQueue.a(jsonPostRequest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized static void downloadOfflineData(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("agentId", LocalDataStore.getSetting(context, "agentId"));

            l jsonPostRequest = new l(
                    1,
                    ApiUrls.getDownSyncUrl(),
                    jsonObject,
                    new SyncSuccessListener(context),
                    new SyncErrorListener()
            );


            // Each call builds its own cache and network objects and a new queue from them instead
            // of reusing one.
            c.a.b.F.g cache = new c.a.b.F.g(context.getCacheDir(), 0);
            c.a.b.F.b network = new c.a.b.F.b(new k());
            v requestQueue = c.a.a.a.a_2.b(cache, network);
            requestQueue.a(jsonPostRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The class lock is held across both calls, and the return value is 0 whatever happened.
     */
    synchronized public static int syncAll(Context context) {
        uploadCollections(context);
        downloadOfflineData(context);
        return 0;
    }

    /**
     * Runs the scheduled sync: uploads the stored collections, then downloads the offline data.
     */
    @Override
    public int onRunTask(com.google.android.gms.gcm.TaskParams taskParams) {
        // Passes the service itself as the context and returns 0 whatever the sync did.
        syncAll(this);
        return 0;
    }
}

/*
 * From the JSONObject given to a, replaces the channel packs table with all_packs and keeps that
 * array on First_sync_activity. It then builds a POST c.a.b.F.l with the stored operatorId, an
 * AreaAgentResponseListener and an AreaAgentErrorListener. Those listeners reach the activity and
 * progress bar through this object's parent.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class PacksResponseListener implements c.a.b.x {
    final DownSyncResponseListener parent;
    @Override
    public
    void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        JSONObject operatorId = new JSONObject();
        // The body holds this listener's monitor, so two responses delivered to the same instance
        // cannot interleave their clear and insert steps.
        synchronized(this) {
            try {
                Log.i("res",jsonObject.toString());
                // A missing all_packs key throws before anything is cleared, so the packs table
                // keeps its old rows and no area request is built.
                parent.activity.packs = jsonObject.getJSONArray("all_packs");
                LocalDataStore localDataStore = new LocalDataStore(parent.activity);
                localDataStore.openDatabase();
                localDataStore.clearChannelPacks();
                localDataStore.insertChannelPacks(parent.activity.packs);
                localDataStore.close();
                c.a.b.F.l request;
                try {
                    operatorId.put("operatorId", LocalDataStore.getSetting(parent.activity, "operatorId"));
                    Log.i("details for get Agent", String.valueOf(operatorId));
                    request = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/get-area-and-agent-list", operatorId, new AreaAgentResponseListener(this), new AreaAgentErrorListener(this));
                    // The request goes through the app's one shared queue, like the other stages.
                    File cacheDir = Objects.requireNonNull(parent.activity).getApplicationContext().getCacheDir();
                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                    requestQueue.a(request);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    PacksResponseListener(DownSyncResponseListener parent1)
    {
        parent = parent1;
    }
}

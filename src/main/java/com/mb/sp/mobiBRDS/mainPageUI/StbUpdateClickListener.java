/*
 * On click, sends the customer's edited STB list. The body holds agent and operator IDs from saved
 * settings, customer_num from the fragment's customerJson, flag M, and an stb array with one entry
 * per item in the static EditStbFragment.cachedList. Replies go to DataFetchListener and errors to
 * StbEditErrorToastListener, both built with this listener. Any exception before the call is
 * queued is swallowed, so the user sees only the please-wait toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StbUpdateClickListener implements View.OnClickListener {
    final EditStbFragment editStbFragment;
    final EditStbFragment fragment;

    StbUpdateClickListener(EditStbFragment fragment) {
        editStbFragment = fragment;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Toast.makeText(editStbFragment.getContext(), "Please wait", Toast.LENGTH_LONG).show();
            JSONObject data = new JSONObject();
            JSONArray stbJsonArray=new JSONArray();
            // If getContext() is null, requireNonNull throws here. No request is sent, and the user sees
            // only the toast.
            data.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(editStbFragment.getContext()), "agentId"));
            data.put("customer_num", (editStbFragment.customerJson.getString("customerId")));
            data.put("operator_id",  LocalDataStore.getSetting(Objects.requireNonNull(editStbFragment.getContext()), "operatorId"));
            data.put("flag","M");
            // Every cachedList item is cast to CustomerItem, so any other type throws
            // ClassCastException and nothing is sent. An empty list sends an empty stb array.
            for (int i = 0; i < EditStbFragment.cachedList.size(); i++) {

                JSONObject stbObject = new JSONObject();
                // Entries use upper-case keys, unlike the lower-case top-level body keys.
                stbObject.put("STB_ID", ((CustomerItem) EditStbFragment.cachedList.get(i)).getStbId());
                stbObject.put("STB_NUMBER", ((CustomerItem) EditStbFragment.cachedList.get(i)).getStbNumber());
                stbObject.put("VC_NUMBER", ((CustomerItem) EditStbFragment.cachedList.get(i)).getVcNumber());
                stbObject.put("STATUS", ((CustomerItem) EditStbFragment.cachedList.get(i)).getStatus());
                    stbJsonArray.put(stbObject);
            }
            data.put("stb", stbJsonArray);
            Log.i("stb",data.toString());

            // The endpoint is the same one the single-card edit uses, but this body carries flag M
            // and the whole stb array.
            c.a.b.F.l stbRequest = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/mobile-edit-stb-info", data, new DataFetchListener(StbUpdateClickListener.this), new StbEditErrorToastListener(StbUpdateClickListener.this));
            File cacheDir = Objects.requireNonNull(editStbFragment.getContext()).getCacheDir();
            // The request goes through the app's one shared queue.
            c.a.b.v stbRequestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
            stbRequestQueue.a(stbRequest);

        } catch (Exception e) {

        }
    }
}

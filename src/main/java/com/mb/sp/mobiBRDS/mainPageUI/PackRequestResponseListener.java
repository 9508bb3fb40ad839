/*
 * Handles the pack request reply. When the first data entry's p_out_mssg_flg is "S", it posts the
 * customer, operator and agent ids to the data-fetch endpoint, with PackDataResponseListener and
 * PackDataErrorListener as callbacks. It then swaps the loading layout for the content and done
 * layouts. Any other flag leaves the screen unchanged.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class PackRequestResponseListener implements c.a.b.x {
    final PackRequestFragment owner;

    PackRequestResponseListener(PackRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject json = (JSONObject) response;
        // Locks on this listener, so overlapping replies to the same instance are handled one at a
        // time.
        synchronized (this) {
            try {
                Log.e("res", json.toString());

                // A missing or empty data array throws here; the outer catch prints it and the
                // loading layout stays visible.
                if (json.getJSONArray("data").getJSONObject(0).getString("p_out_mssg_flg").equals("S")) {
                    try {
                        Context cacheContext = this.owner.fragment.getContext();
                        Objects.requireNonNull(cacheContext);
                        File cacheDir = cacheContext.getCacheDir();
                        // The fetch goes through the app's one shared queue.
                        c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
                        JSONObject reqJsonObj = new JSONObject();                               // creates and fills JSONObject to be sent
                        // customerId comes from the fragment's customerInfo, while operatorId and
                        // agentId are read from stored settings.
                        reqJsonObj.put("customerId", this.owner.fragment.customerInfo.getString("customerId"));
                        reqJsonObj.put("operatorId", LocalDataStore.getSetting(this.owner.fragment.getContext(), "operatorId"));
                        Context context = this.owner.fragment.getContext();
                        Objects.requireNonNull(context);
                        reqJsonObj.put("agentId", LocalDataStore.getSetting(context, "agentId"));
                        Log.i(" PACKREQUEST", String.valueOf(reqJsonObj));
                        queue.a(new c.a.b.F.l(Request.Method.POST, ApiUrls.getDataFetchUrl(),  // create volley request to be added to queue
                                reqJsonObj,
                                new PackDataResponseListener(this),
                                new PackDataErrorListener(this)));

                        // The layouts switch as soon as the request is queued, not when its reply
                        // arrives. An exception while building the request skips the switch.
                        this.owner.loadingLayout.setVisibility(View.GONE);
                        this.owner.contentLayout.setVisibility(View.VISIBLE);
                        this.owner.doneLayout.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Its a method treats the incoming object as a JSONObject and logs it. It then builds a follow-up
 * body from the fragment's customer "customerId" and the stored "operatorId" and "agentId"
 * settings. That body is posted to ApiUrls.getDataFetchUrl, with CustomerListHandler and
 * DashboardErrorToastListener each given this listener. The fragment is reached through the owner
 * chain of RebateSubmitClickListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class AddPackResponseListener implements c.a.b.x {

    final RebateSubmitClickListener owner;

    public void a(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        // Holding the lock on this instance means concurrent a calls on one listener run one at a
        // time.
        synchronized (this) {
            try {
                Log.e("Add baal", jsonObject.toString());
                try {
                    Context context = owner.owner.fragment.getContext();
                    Objects.requireNonNull(context);
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(context.getCacheDir());
                    JSONObject jsonObject2 = new JSONObject();
                    // If the customer has no "customerId", getString throws, the inner catch
                    // prints the trace, and no request is queued.
                    jsonObject2.put("customerId", owner.owner.fragment.customer.getString("customerId"));
                    jsonObject2.put("operatorId", LocalDataStore.getSetting(owner.owner.fragment.getContext(), "operatorId"));
                    Context context1 = owner.owner.fragment.getContext();
                    jsonObject2.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(context1), "agentId"));
                    Log.i(" PACKREQUEST", String.valueOf(jsonObject2));
                    // The queue comes from the fragment context's cache directory, fetched at the
                    // moment the response arrives.
                    queue.a(new c.a.b.F.l(Request.Method.POST, ApiUrls.getDataFetchUrl(), jsonObject2, new CustomerListHandler(this), new DashboardErrorToastListener(this)));
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    AddPackResponseListener(RebateSubmitClickListener j) {
        owner = j;
    }
}

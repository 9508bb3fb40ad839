/*
 * Reacts to the edit-STB reply. When p_out_mssg_flg equals "S" ignoring case, it builds a
 * data-fetch POST with the customer's id and the stored operatorId and agentId, and queues it on
 * the shared queue. Replies go to DeactivateStbResponseListener and failures go to
 * EditCustomerErrorListener4, both given this object. Any other flag does nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Reply to the edit-STB request that marks a deactivated box Suspended. On a success flag ("S", any
 * case) it fetches the customer's data again; DeactivateStbResponseListener applies the answer.
 */
class FetchAfterStatusResponse implements c.a.b.x {
    final EditStbResponseListener page;

    FetchAfterStatusResponse(EditStbResponseListener page) {
        this.page = page;
    }

    @Override
    public void a(Object result) {
        JSONObject response = (JSONObject) result;
        // Locking on this instance makes replies handled by one listener run one at a time.
        synchronized (this) {
            try {
                Log.i("response", response.toString());
                if (response.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                    // The context comes from the fragment reached through page.outer.outer;
                    // requireNonNull throws if it is detached, and the catch below then drops the
                    // fetch.
                    Context context = Objects.requireNonNull(page.outer.outer.fragment.getContext());
                    JSONObject data = new JSONObject();
                    data.put("customerId", page.outer.outer.fragment.customerData.getString("customerId"));
                    data.put("operatorId", LocalDataStore.getSetting(context, "operatorId"));
                    data.put("agentId", LocalDataStore.getSetting(context, "agentId"));
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(context.getCacheDir());
                    Log.i("fetch", data.toString());
                    queue.a(new c.a.b.F.l(Request.Method.POST, ApiUrls.getDataFetchUrl(), data,
                            new DeactivateStbResponseListener(this), new EditCustomerErrorListener4(this)));
                }
            } catch (Exception e) {
                // A reply without the flag, a customer without customerId or a detached fragment
                // all end here with only a stack trace.
                e.printStackTrace();
            }
        }
    }
}

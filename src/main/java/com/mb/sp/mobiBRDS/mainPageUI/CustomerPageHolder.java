/*
 * Handles the reply to an earlier request. When its p_out_mssg_flg field equals "S" (ignoring
 * case), it posts the fragment customer's customerId with the stored operatorId and agentId to the
 * data-fetch endpoint, and passes itself to that request's response and error listeners. Any other
 * flag ends the work.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class CustomerPageHolder implements c.a.b.x {
    final EditStbResponseListener3 responder;
    /**
     * parent holds the same object as responder.
     */
    final EditStbResponseListener3 parent;

    CustomerPageHolder(EditStbResponseListener3 responder) {
        this.responder = responder;
        this.parent = responder;
    }

    @Override
    public void a(Object response) {
        JSONObject res = (JSONObject) response;
        // Synchronizing on this stops two replies handled by the same holder from running this
        // body at once.
        synchronized (this) {
            try {
                Log.i("response", res.toString());
                // A reply without p_out_mssg_flg makes getString throw JSONException, which the
                // outer catch prints.
                if (res.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                    JSONObject customerPost = new JSONObject();
                    customerPost.put("customerId", responder.owner.parent.parent.parent.fragment.customer.getString("customerId"));
                    customerPost.put("operatorId", LocalDataStore.getSetting(responder.owner.parent.parent.parent.fragment.getContext(), "operatorId"));
                    // Unlike the operatorId lookup above, this one throws NullPointerException on
                    // a null context; the outer catch prints it and no request is sent.
                    customerPost.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(responder.owner.parent.parent.parent.fragment.getContext()), "agentId"));

                    c.a.b.v mRequestQueue = c.a.a.a.a_2.sharedQueue(responder.owner.parent.parent.parent.fragment.getContext().getCacheDir());
                    // The request goes through the app's one shared queue.
                    Log.i("fetch", customerPost.toString());
                    try {
                        // Failures while building or queuing the request are swallowed here and
                        // never reach the outer printStackTrace.
                        c.a.b.F.l mJsonObjectRequest = new c.a.b.F.l(Request.Method.POST,
                                "https://api.example/prod/mobile-data-fetch-test", customerPost, new CustomerListResponseHandler(this),
                                new EditCustomerErrorListener9(this));
                        mRequestQueue.a(mJsonObjectRequest);
                    } catch (Exception ignored) {

                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}

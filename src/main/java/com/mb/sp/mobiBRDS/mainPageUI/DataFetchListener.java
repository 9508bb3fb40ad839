/*
 * Handles a JSON reply on behalf of the StbUpdateClickListener it holds. When p_out_mssg_flg is S
 * in either case, it posts the customer id and the stored operator and agent ids to the data-fetch
 * endpoint. CustomerDetailsResponseListener and EditCustomerErrorListener6, each given this
 * listener, receive the outcome of that follow-up. A reply with any other flag sends nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import java.util.Objects;

import org.json.JSONObject;

class DataFetchListener implements c.a.b.x {
    /**
     * clickListener and holder hold the same listener; the customer and the context are both read
     * from its fragment.
     */
    final StbUpdateClickListener clickListener;
    final StbUpdateClickListener holder;

    @Override
    public void a(Object object) {
        JSONObject response = (JSONObject) object;
        // Replies handled by the same listener object run one at a time.
        synchronized (this) {
            try {
                Log.i("response", response.toString());
                // equalsIgnoreCase accepts both S and s. A missing p_out_mssg_flg throws
                // JSONException, which the outer catch prints.
                if (response.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                    JSONObject data = new JSONObject();
                    data.put("customerId", this.clickListener.fragment.customer.getString("customerId"));
                    // A null getContext() fails here, before the requireNonNull check below is reached.
                    data.put("operatorId", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(this.clickListener.fragment.getContext(), "operatorId"));
                    Context context = this.clickListener.fragment.getContext();
                    Objects.requireNonNull(context);
                    data.put("agentId", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(context, "agentId"));

                    // The follow-up request goes to the queue that sharedQueue returns for the
                    // fragment's cache directory.
                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(this.clickListener.fragment.getContext().getCacheDir());
                    String url ="https://api.backend.example/prod/mobile-data-fetch-test";
                    Log.i("fetch", data.toString());

                    // Failures while queueing the request are ignored
                    try {
                        c.a.b.F.l jsonPostRequest = new c.a.b.F.l(Request.Method.POST, url,
                                data, new CustomerDetailsResponseListener(this), new EditCustomerErrorListener6(this));

                        // Add the request to the RequestQueue.
                        requestQueue.a(jsonPostRequest);
                    }
                    catch(Exception ignored) {
                    }
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    DataFetchListener(StbUpdateClickListener stbUpdateClickListener) {
        this.clickListener = stbUpdateClickListener;
        this.holder = stbUpdateClickListener;
    }
}

package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Listener for an edit-STB reply. On a success flag it fetches the customer's data again, using
 * the same customer, operator and agent IDs.
 */
class CustomerPageHolder implements c.a.b.x {
    final EditStbResponseListener3 responder;
    final EditStbResponseListener3 parent;
    private static c.a.b.v sharedQueue;

    CustomerPageHolder(EditStbResponseListener3 responder) {
        this.responder = responder;
        this.parent = responder;
    }

    @Override
    public void a(Object response) {
        JSONObject res = (JSONObject) response;
        // This locks on this listener instance, so it only serializes calls made on the same
        // instance.
        synchronized (this) {
            try {
                Log.i("response", res.toString());
                // The flag is compared ignoring case, so "s" also counts as success. Any other
                // flag does nothing. A missing key throws into the outer catch and is only
                // printed.
                if (res.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                    JSONObject customerPost = new JSONObject();
                    // The fragment is reached through four owner and parent links, and every one
                    // of them must be non-null.
                    customerPost.put("customerId", responder.owner.parent.parent.parent.fragment.customer.getString("customerId"));
                    customerPost.put("operatorId", LocalDataStore.getSetting(responder.owner.parent.parent.parent.fragment.getContext(), "operatorId"));
                    customerPost.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(responder.owner.parent.parent.parent.fragment.getContext()), "agentId"));

                    c.a.b.v mRequestQueue;
                    synchronized (CustomerPageHolder.class) {
                        if (sharedQueue == null) {
                            // Instantiate the cache
                            c.a.b.F.g cache = new c.a.b.F.g(responder.owner.parent.parent.parent.fragment.getContext().getCacheDir(), 0);

                            c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());
                            // Instantiate the RequestQueue with the cache and network.
                            sharedQueue = new c.a.b.v(cache, network);

                            // Start the queue
                            sharedQueue.c();
                        }
                        mRequestQueue = sharedQueue;
                    }
                    // This queue is constructed once, shared, and c() is called on it before
                    // the first request is added.
                    Log.i("fetch", customerPost.toString());
                    try {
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

package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Handles a response carrying "p_out_mssg_flg". On success it fetches the customer's data again
 * using customerId, operatorId and agentId.
 */
class MobileDataFetchListener implements c.a.b.x {
    final EditStbClickListener owner;
    private static c.a.b.v sharedQueue;

    @Override
    public void a(Object response) {
        JSONObject data = (JSONObject) response;

        synchronized (this) {
            try {

                JSONObject getData = data;
                String processStatusTwo;

                Log.i("response", getData.toString());
                processStatusTwo = getData.getString("p_out_mssg_flg");
                // Only "S", in any letter case, starts the fetch; any other flag does nothing. A
                // missing flag throws, and the catch below only prints it.
                if (processStatusTwo.equalsIgnoreCase("S")) {
                    JSONObject jsonObject2 = new JSONObject();

                    jsonObject2.put("customerId", owner.owner.fragment.customer.getString("customerId"));
                    jsonObject2.put("operatorId", LocalDataStore.getSetting(owner.owner.fragment.getContext(), "operatorId"));
                    jsonObject2.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.fragment.getContext()), "agentId"));

                    // One c.a.b.v is built once, from the cache directory and a network object,
                    // and shared by every success response.
                    if (sharedQueue == null) {
                        c.a.b.F.g cache = new c.a.b.F.g(owner.owner.fragment.getContext().getCacheDir(), 0);
                        c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());
                        sharedQueue = new c.a.b.v(cache, network);
                        sharedQueue.c();
                    }
                    c.a.b.v requestQueue = sharedQueue;
                    Log.i("fetch", jsonObject2.toString());
                    requestQueue.a(new c.a.b.F.l(Request.Method.POST, "https://billing-api.example/prod/mobile-data-fetch", jsonObject2, new CustomerDetailsResponseListener2(this), new EditCustomerErrorToastListener(this)));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    MobileDataFetchListener(EditStbClickListener owner) {
        this.owner = owner;
    }
}

/*
 * When a response reports p_out_mssg_flg as "S", builds a body with the customer's id and the
 * stored operatorId and agentId settings and posts it to the mobile-data-fetch endpoint. Responses
 * go to CustomerDetailsResponseListener2 and errors to EditCustomerErrorToastListener, both built
 * with this listener. Any other flag sends nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class MobileDataFetchListener implements c.a.b.x {
    final EditStbClickListener owner;

    @Override
    public void a(Object response) {
        JSONObject data = (JSONObject) response;

        synchronized (this) {
            try {

                JSONObject getData = data;
                String processStatusTwo;

                Log.i("response", getData.toString());
                // A missing p_out_mssg_flg throws to the catch; the comparison ignores case, so
                // "s" also proceeds.
                processStatusTwo = getData.getString("p_out_mssg_flg");
                if (processStatusTwo.equalsIgnoreCase("S")) {
                    JSONObject jsonObject2 = new JSONObject();

                    // customerId comes from the fragment's current customer object, so that object
                    // must be set before this response arrives.
                    jsonObject2.put("customerId", owner.owner.fragment.customer.getString("customerId"));
                    jsonObject2.put("operatorId", LocalDataStore.getSetting(owner.owner.fragment.getContext(), "operatorId"));
                    jsonObject2.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.fragment.getContext()), "agentId"));

                    // The fetch goes through the app's one shared queue.
                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(owner.owner.fragment.getContext().getCacheDir());
                    Log.i("fetch", jsonObject2.toString());
                    // Both handlers receive this listener rather than owner, so they reach the
                    // fragment through owner.owner.fragment in turn.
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

/*
 * Handles the customer response for StbRenewalFragment. When the first element of the data array
 * carries flag "S", it posts the customer, operator and agent IDs to the data-fetch URL from
 * ApiUrls. It then hides the fragment's progress bar and shows both buttons. Follow-up results go
 * to CustomerDetailsResponseListener7 and failures to PackRequestErrorListener2, both of which
 * reach the fragment through owner.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerResponseListener implements c.a.b.x {

    @Override
    public void a(Object o) {
        JSONObject response = (JSONObject) o;
        // The lock is on this listener instance, so it only serializes calls made on the same
        // object.
        synchronized (this) {
            try {
                Log.e("res",response.toString());
                JSONArray output=response.getJSONArray("data");
                JSONObject jsonObject=output.getJSONObject(0);
                // A missing or empty data array, or any flag other than "S", ends here. Nothing is
                // sent and the progress bar stays as it was.
                if(jsonObject.getString("p_out_mssg_flg").equals("S"))
                {

                    try {
                        c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(owner.owner.getContext()).getCacheDir());
                        final JSONObject jsonObject2 = new JSONObject();
                        // A missing customerId throws into the catch below, skipping both the
                        // request and the UI restore.
                        jsonObject2.put("customerId", owner.owner.customerInfo.getString("customerId"));
                        jsonObject2.put("operatorId", LocalDataStore.getSetting(owner.owner.getContext(), "operatorId"));
                        jsonObject2.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.getContext()), "agentId"));
                        Log.i(" PACKREQUEST", String.valueOf(jsonObject2));
                        c.a.b.t jsonObjectRequest3 = new c.a.b.F.l(Request.Method.POST, ApiUrls.getDataFetchUrl(), jsonObject2, new CustomerDetailsResponseListener7(CustomerResponseListener.this), new PackRequestErrorListener2(CustomerResponseListener.this));
                        requestQueue.a(jsonObjectRequest3);
                        // The UI is restored only after the request has been queued without an
                        // exception.
                        owner.progressBar.setVisibility(View.GONE);
                        owner.primaryButton.setVisibility(View.VISIBLE);
                        owner.secondaryButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    CustomerResponseListener(StbRenewalFragment customerDetailsResponseListener) {
        owner = customerDetailsResponseListener;
    }

    final StbRenewalFragment owner;
}

/*
 * Handles a response object. Only when p_out_mssg_flg equals "S", ignoring case, does it build a
 * body with the customer id from the parent fragment's customerJson and the saved operator and
 * agent ids. It then queues a POST of that body to the mobile data fetch endpoint.
 * CustomerDetailsResponseListener4 and EditCustomerErrorListener8 both receive this listener.
 * vcNumber, stbNumber and serviceStatus hold the same three strings as val1 to val3.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class FetchDataResponseListener implements c.a.b.x {
    final StbEditClickListener2 owner;
    final StbEditClickListener2 outer;
    final String val1;
    final String val2;
    final String val3;
    final String vcNumber;
    final String stbNumber;
    final String serviceStatus;

    FetchDataResponseListener(StbEditClickListener2 owner, String val1, String val2, String val3) {
        this.owner = owner;
        this.outer = owner;
        this.val1 = val1;
        this.val2 = val2;
        this.val3 = val3;
        this.vcNumber = val1;
        this.stbNumber = val2;
        this.serviceStatus = val3;
    }

    @Override
    public void a(Object response) {
        final JSONObject serverResponse = (JSONObject) response;
        synchronized (this) {
            try {
                Log.i("response",serverResponse.toString());
                // Any other flag value, or a reply without the key, leads to no follow-up request;
                // a missing key also prints a stack trace.
                if(serverResponse.getString("p_out_mssg_flg").equalsIgnoreCase("S")){
                    JSONObject json=new JSONObject();
                    // If customerJson has no customerId, getString throws and the outer catch
                    // stops the request from being built.
                    json.put("customerId",owner.owner.parent.fragment.customerJson.getString("customerId"));
                    json.put("operatorId", LocalDataStore.getSetting(owner.owner.parent.fragment.getContext(),"operatorId"));
                    json.put("agentId",LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.parent.fragment.getContext()), "agentId"));
                    // The request goes through the app's one shared queue.
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(owner.owner.parent.fragment.getContext().getCacheDir());
                    Log.i("fetch", json.toString());
                    try {
                        // Request.Method.POST, the endpoint, json and the two listeners go to
                        // c.a.b.F.l, and the result is passed to queue.a.
                        queue.a(new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/mobile-data-fetch-test", json,
                                new CustomerDetailsResponseListener4(this), new EditCustomerErrorListener8(this)));

                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Handles a JSON response whose "p_out_mssg_flg" field decides the next step. When it equals "S"
 * ignoring case, a follow-up body is built from the customer id and the stored operator and agent
 * ids and queued as a POST, with CustomerDetailsResponseListener6 and MainActivityErrorListener as
 * callbacks. Any other flag restores MainActivity's default layout.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.util.Objects;

import org.json.JSONObject;

class OperatorPackListener implements c.a.b.x {
    final CustomerCreateResponseListener owner;
    final String customerId;
    final c.a.b.v queue;

    OperatorPackListener(CustomerCreateResponseListener owner, String customerId, c.a.b.v queue) {
        this.owner = owner;
        this.customerId = customerId;
        this.queue = queue;

    }

    @Override
    public void a(Object result) {
        JSONObject response = (JSONObject) result;
        synchronized (this) {
            Log.i("Response_b2c", response.toString());
            try {
                // A response without this flag throws here; the exception is printed and neither
                // branch runs, so the default layout is not restored either.
                String mesg = response.getString("p_out_mssg_flg");
                if ((mesg.equalsIgnoreCase("S"))) {
                    JSONObject data_pack = new JSONObject();
                    data_pack.put("customerId", customerId);
                    data_pack.put("operatorId", LocalDataStore.getSetting(owner.owner.parent.fragment.getContext(), "operatorId"));
                    data_pack.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.parent.fragment.getContext()), "agentId"));
                    Log.i(" PACKREQUEST", String.valueOf(data_pack));

                    // The ids are read with the context reached through
                    // owner.owner.parent.fragment; the queue is the one passed in at construction.
                    c.a.b.F.l jsonObjReq7 = new c.a.b.F.l(Request.Method.POST, ApiUrls.getDataFetchUrl(), data_pack, new CustomerDetailsResponseListener6(this), new MainActivityErrorListener(this)::onErrorResponse);
                    queue.a(jsonObjReq7);

                } else {
                    MainActivity.showDefaultLayout();
                }

            } catch (Exception e23) {
                e23.printStackTrace();
            }
        }
    }

}

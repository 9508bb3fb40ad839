/*
 * Shows the LCO balance from a JSON response in the supplied TextView, prefixed with a rupee sign;
 * the fragment argument is accepted but not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.TextView;

import org.json.JSONObject;

class BalanceResponseListener implements c.a.b.x {
    final TextView balanceView;
    BalanceResponseListener(final HomeFragment  fragment, TextView view ) {
        this.balanceView = view;

    }

    @Override
    public void a(Object response) {
        JSONObject data = (JSONObject)response;
        synchronized (this) {
            try {
                String ammount = data.getString("lco_balance");
                // getString throws if lco_balance or status is absent, and the catch below then
                // leaves the TextView unchanged.
                String status=data.getString("status");
                Log.e("msg",data.toString());
                balanceView.setText("LCO BALANCE :\u20B9 " + ammount);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}

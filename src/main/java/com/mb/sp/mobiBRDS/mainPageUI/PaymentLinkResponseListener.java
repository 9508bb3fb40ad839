package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

/**
 * Handles the reply to the customer's payment-link request: opens the link from data.url in
 * MainActivity1, like the payment-link listener of the sign-in screens.
 */
class PaymentLinkResponseListener implements c.a.b.x {
    final SaltResponseListener owner;

    PaymentLinkResponseListener(SaltResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        synchronized (this) {
            try {
                // A reply without a "data" object or "url" throws here; nothing opens and the
                // exception is only printed.
                JSONObject data = response.getJSONObject("data");
                Log.e("response_payment_link", data.getString("url"));
                Intent intent = new Intent(owner.owner.fragment.getContext(), MainActivity1.class);
                intent.putExtra("url", data.getString("url"));
                owner.owner.fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

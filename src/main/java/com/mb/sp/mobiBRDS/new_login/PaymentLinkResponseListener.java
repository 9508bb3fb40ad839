/*
 * Handles the payment-link response by reading its data object, logging the url inside it and
 * starting MainActivity1 with that url as the "url" extra, launched from the payment activity held
 * by the click listener. It also overwrites the name in the request JSON it was given with the
 * string "null". Any missing key or type mismatch is caught and printed, and then no activity
 * starts.
 */
package com.mb.sp.mobiBRDS.new_login;

import android.content.Intent;
import android.util.Log;

import c.a.b.x;

import com.mb.sp.mobiBRDS.mainPageUI.MainActivity1;

import org.json.JSONObject;

class PaymentLinkResponseListener implements x {
    final JSONObject jsonary;
    final PaymentRequestClickListener clickListener;

    PaymentLinkResponseListener(PaymentRequestClickListener paymentRequestClickListener, JSONObject jsonObject) {
        this.clickListener = paymentRequestClickListener;
        this.jsonary = jsonObject;
    }

    @Override
    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        // Locks this listener so the request edit and activity start for one response finish
        // before another response to the same listener begins.
        synchronized (this) {
            try {
                this.jsonary.put("name", "null");
                // getJSONObject throws if data is absent or is not an object, which skips the
                // activity start.
                JSONObject jsonObject = response.getJSONObject("data");

                // Stores the data object's own text form under re inside that same object, before
                // the url is read.
                jsonObject.put("re", response.getString("data"));
                Log.e("response_payment_link", jsonObject.getString("url"));
                Intent intent = new Intent(this.clickListener.paymentActivity.getBaseContext(), MainActivity1.class);
                intent.putExtra("url", jsonObject.getString("url"));
                this.clickListener.paymentActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

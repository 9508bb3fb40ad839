/*
 * Click handler that builds a payment request from the inactive_payment activity's pending amount
 * and customer name plus stored operator settings, and posts it to a payment-request service. The
 * body is logged without its api_key. The response goes to PaymentLinkResponseListener, which also
 * receives the request object, and errors go to PaymentErrorListener. Any exception while building
 * or queuing is caught and printed, and then nothing is sent.
 */
package com.mb.sp.mobiBRDS.new_login;

import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

class PaymentRequestClickListener implements View.OnClickListener {
    final inactive_payment paymentActivity;

    PaymentRequestClickListener(inactive_payment paymentCollectionActivity) {
        this.paymentActivity = paymentCollectionActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            inactive_payment obj = this.paymentActivity;
            new LocalDataStore(obj).openDatabase();
            JSONObject paymentRequest = new JSONObject();
            paymentRequest.put("address_line_1", "c1992fe4f7621366294d383bd1851418854df325");
            paymentRequest.put("amount", this.paymentActivity.amountPending);
            paymentRequest.put("api_key", "YOUR_PAYMENT_API_KEY");
            paymentRequest.put("city", "Bangalore");
            paymentRequest.put("country", "India");
            paymentRequest.put("currency", "INR");
            paymentRequest.put("description", "online payment");
            paymentRequest.put("email", "payer@mail.example");
            paymentRequest.put("name", this.paymentActivity.customerName);
            String ID = LocalDataStore.getSetting(this.paymentActivity, "operatorId");
            Locale locale = Locale.getDefault();
            // order_id is TNP, then the operatorId setting, then MMddHHmmss in the default locale;
            // for operatorId 42 that gives TNP42 followed by ten digits, so two clicks in the same
            // second produce the same id.
            paymentRequest.put("order_id", "TNP" + ID + (new SimpleDateFormat("MMddHHmmss", locale)).format(new Date()));
            // phone comes from the opp setting, and udf1 repeats the operatorId.
            paymentRequest.put("phone", LocalDataStore.getSetting(this.paymentActivity, "opp"));
            paymentRequest.put("return_url", "https://collector.example/traknpay/ownerTransaction_responsePageForMobile.php");
            paymentRequest.put("return_url_failure", "https://collector.example/traknpay/ownerTransaction_responsePageForMobile.php");
            paymentRequest.put("state", "Karnataka");
            paymentRequest.put("udf1", LocalDataStore.getSetting(this.paymentActivity, "operatorId"));
            paymentRequest.put("zip_code", "560001");
            // the api key is left out of the log
            JSONObject loggedRequest = new JSONObject(paymentRequest.toString());
            loggedRequest.remove("api_key");
            Log.e("Payment_request", loggedRequest.toString());
            c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(this.paymentActivity.getCacheDir());
            // Method code 1 is POST in Volley's numbering; the request is built with this listener
            // and the full payment body.
            c.a.b.t jsonObjectRequest = new PaymentLinkRequest(this, 1, "https://payments-api.example/prod/tracknpaypaymentrequest", paymentRequest, new PaymentLinkResponseListener(this, paymentRequest), new PaymentErrorListener(this));
            jsonObjectRequest.C(new c.a.b.g(30000, 1, 1.0f));
            requestQueue.a(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

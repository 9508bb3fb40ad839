/*
 * On each tap, builds a payment request body from fixed address and contact values plus stored
 * settings. The settings used are remainingBalance as the amount, operatorName, operatorId and
 * opp. It logs a copy without api_key and posts the full body through ApiKeyJsonRequest to a fixed
 * gateway address. PaymentLinkResponseListener2 receives the reply together with the body, and
 * CollectionReportErrorListener27 receives failures. Any exception while building or queueing is
 * printed, and nothing else happens for that tap.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

class PaymentRequestClickListener implements View.OnClickListener {
    final PaymentFragment paymentFragment;

    PaymentRequestClickListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override

    public void onClick(View view) {
        try {
            LocalDataStore dataBaseHelper = new LocalDataStore(paymentFragment.getContext());
            dataBaseHelper.openDatabase();
            JSONObject sendjo = new JSONObject();
            sendjo.put("address_line_1", "c1992fe4f7621366294d383bd1851418854df325");
            // amount is whatever the remainingBalance setting holds, read through the activity;
            // the phone setting below is read through the context instead.
            sendjo.put("amount", LocalDataStore.getSetting(paymentFragment.getActivity(),"remainingBalance"));
            sendjo.put("api_key", "YOUR_PAYMENT_API_KEY");
            sendjo.put("city", "Bangalore");
            sendjo.put("country", "India");
            sendjo.put("currency","INR");
            sendjo.put("description", "online payment");
            sendjo.put("email", "payer@mail.example");
            sendjo.put("name", LocalDataStore.getSetting(paymentFragment.getActivity(),"operatorName"));
            String id = LocalDataStore.getSetting(paymentFragment.getActivity(), "operatorId");
            // order_id is TNP, then the operator id, then the local time as month, day, hour,
            // minute and second. For operator id 42 that gives TNP42 followed by ten digits.
            sendjo.put("order_id","TNP" + id + new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date()));
            sendjo.put("phone", LocalDataStore.getSetting(paymentFragment.getContext(),"opp"));
            sendjo.put("return_url", "https://payments.example/traknpay/rupayeeOwnerTransaction_responsePageForMobile.php");
            sendjo.put("return_url_failure", "https://payments.example/traknpay/rupayeeOwnerTransaction_responsePageForMobile.php");
            sendjo.put("state", "Karnataka");
            // udf1 repeats the operatorId setting already read into id above.
            sendjo.put("udf1", LocalDataStore.getSetting(paymentFragment.getActivity(), "operatorId"));
            sendjo.put("zip_code", "560001");
            // Log the request without its API key
            JSONObject loggedRequest = new JSONObject(sendjo.toString());
            loggedRequest.remove("api_key");
            Log.e("Payment_request", loggedRequest.toString());

            // Each tap sends its own request, with its own order_id, through the app's one shared
            // queue.
            c.a.b.v queue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(paymentFragment.getContext()).getCacheDir());
            // sendjo, still holding api_key, is the body sent. The response listener also receives
            // sendjo, so it can read what was requested.
            ApiKeyJsonRequest jsonObjReq = new ApiKeyJsonRequest(this, 1, "https://gateway.example/prod/tracknpaypaymentrequest", sendjo, new PaymentLinkResponseListener2(this, sendjo), new CollectionReportErrorListener27(this));
            jsonObjReq.C(new c.a.b.g(30000, 1, 1.0F));
            queue.a(jsonObjReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

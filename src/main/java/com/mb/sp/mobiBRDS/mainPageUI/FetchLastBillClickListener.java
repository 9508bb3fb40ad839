/*
 * Click handler that posts the current customer's id and the operator id to the
 * "getmobilelastbill" endpoint. Both its callbacks, BillPrintResponseListener and
 * GenericApiErrorListener, are built around this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class FetchLastBillClickListener implements View.OnClickListener {
  final PaymentCollectionFragment customerFragment;

  FetchLastBillClickListener(PaymentCollectionFragment customerFragment) {
    this.customerFragment = customerFragment;
  }

  @Override
  public void onClick(View view) {
    // Throws NullPointerException when getContext() returns null, before any request is built.
    File cacheDir = Objects.requireNonNull(customerFragment.getContext()).getCacheDir();
    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
    JSONObject dataToSend = new JSONObject();

    try{
      // A missing customerId throws JSONException here, which the catch prints, and no request is
      // passed on.
      dataToSend.put("customer_id", customerFragment.customer.getString("customerId"));
      dataToSend.put("operator_id", LocalDataStore.getSetting(customerFragment.getContext(), "operatorId"));
      Log.i("data for last bill", String.valueOf(dataToSend));
      c.a.b.F.l getCollectionReportRequest = new c.a.b.F.l(Request.Method.POST, "https://backend.example/prod/" + "getmobilelastbill", dataToSend, new BillPrintResponseListener(this), new GenericApiErrorListener(this));
      // The request is handed over only after every payload field has been set without error.
      queue.a(getCollectionReportRequest);
    }catch (Exception e) {
      e.printStackTrace();
    }

  }
}

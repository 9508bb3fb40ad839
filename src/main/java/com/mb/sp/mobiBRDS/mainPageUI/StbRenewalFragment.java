/*
 * Handles the customer-details response for a BrdsSuccessFragment. a casts the payload and calls
 * handleCustomerDetails, which copies each record into the fragment's emptyRequest, writes status
 * and billing amounts to the local database and passes a summary to
 * DashboardFragment.activateCustomerEntry. It then fills the name, IDs, VC and STB numbers and end
 * date into the root view and queues two POST requests, one to an existing-package-list service
 * and one to a package-master service. Their success and error listeners are each constructed with
 * this object. All the state it writes lives on the shared fragment, where those listeners and the
 * fragment can read it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

class StbRenewalFragment implements c.a.b.x {
    /**
     * fragment, owner and successFragment all hold the same BrdsSuccessFragment, and the View and
     * Button fields further down are aliases for the progress bar and the two buttons passed in.
     */
    final BrdsSuccessFragment fragment;
    final View rootView;
    final ProgressBar progressBar;
    final Button button;
    final Button secondButton;
    final BrdsSuccessFragment owner;
    final BrdsSuccessFragment successFragment;
    final View firstView;
    final View secondView;
    final View thirdView;
    final Button primaryButton;
    final Button secondaryButton;

    StbRenewalFragment(BrdsSuccessFragment brdsSuccessFragment, View view, ProgressBar progressBar, Button button, Button button2) {
        this.fragment = brdsSuccessFragment;
        this.rootView = view;
        this.progressBar = progressBar;
        this.button = button;
        this.secondButton = button2;
        this.owner = brdsSuccessFragment;
        this.successFragment = brdsSuccessFragment;
        this.firstView = progressBar;
        this.secondView = button;
        this.thirdView = button2;
        this.primaryButton = button;
        this.secondaryButton = button2;
    }

    @Override
    public void a(Object obj) {
        // The cast assumes the request delivered a JSONObject; any other type throws
        // ClassCastException here, before the try in handleCustomerDetails can catch it.
        JSONObject response = (JSONObject) obj;
        handleCustomerDetails(response);
    }

    /**
     * Synchronized on this instance, so two responses delivered to the same listener do not
     * interleave their writes to emptyRequest and the fragment's text fields.
     */
    public synchronized void handleCustomerDetails(JSONObject response) {
        try {

            Log.i(" response", String.valueOf(response));

            // A missing customerDetailsList key throws JSONException, and the outer catch then
            // skips everything below.
            this.fragment.packArray = response.getJSONArray("customerDetailsList");

            Log.i(" data", String.valueOf(response));

            JSONObject obj;

            obj = new JSONObject();


            // Each record overwrites the same keys in emptyRequest and repeats the database
            // update, the UI fill and both requests, so with three records six requests are queued
            // and the screen shows the last record; an empty list does nothing.
            for (int i = 0; i < this.fragment.packArray.length(); i++) {
                obj = this.fragment.packArray.getJSONObject(i);

                // getString throws if any of these keys is absent, and because this is outside the
                // per-record try, the outer catch ends the loop for all later records too.
                this.fragment.emptyRequest.put("customerName", obj.getString("customerName"));
                this.fragment.emptyRequest.put("customerId", obj.getString("customerId"));
                this.fragment.emptyRequest.put("managedCustomerId", obj.getString("managedCustomerId"));
                this.fragment.emptyRequest.put("totalPayableAmount", obj.getString("totalPayableAmount"));
                this.fragment.emptyRequest.put("endDate", obj.getString("endDate"));
                this.fragment.emptyRequest.put("previousPendingAmount", obj.getString("previousPendingAmount"));
                this.fragment.emptyRequest.put("monthId", obj.getString("monthId"));
                this.fragment.emptyRequest.put("baseBillAmount", obj.getString("baseBillAmount"));
                this.fragment.emptyRequest.put("taxBillAmount", obj.getString("taxBillAmount"));
                this.fragment.emptyRequest.put("amountCollected", obj.getString("amountCollected"));
                this.fragment.emptyRequest.put("phone", obj.getString("phone"));
                this.fragment.emptyRequest.put("address", obj.getString("address"));
                this.fragment.emptyRequest.put("stbNumber", obj.getString("stbNumber"));
                this.fragment.emptyRequest.put("vcNumber", obj.getString("vcNumber"));
                this.fragment.emptyRequest.put("lastCollectedAmount", obj.getString("lastCollectedAmount"));
                this.fragment.emptyRequest.put("lastCollectedTime", obj.getString("lastCollectedTime"));
                this.fragment.emptyRequest.put("status", obj.getString("status"));
                this.fragment.emptyRequest.put("area", obj.getString("area"));
                this.fragment.emptyRequest.put("display_field", obj.getString("display_field"));

                Log.i("after Modify Pack", this.fragment.emptyRequest.toString());

                // payText, extraText and packText carry baseBillAmount, endDate and customerId
                // into the two payloads built below.
                this.fragment.payText = obj.getString("baseBillAmount");

                obj.getString("previousPendingAmount");

                obj.getString("taxBillAmount");

                this.fragment.extraText = obj.getString("endDate");

                this.fragment.packText = obj.getString("customerId");


                // From here on, failures are caught per record, so the loop continues with the
                // next record.
                try {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("customerId", this.fragment.packText);
                    jsonObject2.put("totalPayableAmount", this.fragment.emptyRequest.getString("totalPayableAmount"));
                    jsonObject2.put("previousPendingAmount", this.fragment.emptyRequest.getString("previousPendingAmount"));
                    jsonObject2.put("baseBillAmount", this.fragment.emptyRequest.getString("baseBillAmount"));
                    jsonObject2.put("endDate", this.fragment.extraText);
                    // status is always sent as Active, whatever the record's own status field
                    // says.
                    jsonObject2.put("status", "Active");
                    jsonObject2.put("lastCollectedAmount", this.fragment.emptyRequest.getString("lastCollectedAmount"));
                    jsonObject2.put("taxBillAmount", this.fragment.emptyRequest.getString("taxBillAmount"));
                    jsonObject2.put("monthId", this.fragment.emptyRequest.getString("monthId"));

                    Context mainActivity = this.fragment.getContext();
                    LocalDataStore sqlLiteDatabase = new LocalDataStore(mainActivity);
                    // The database is opened for the status update and closed at the end of this
                    // block, after both requests have been queued.
                    sqlLiteDatabase.openDatabase();
                    sqlLiteDatabase.updateCustomerStatusDates(jsonObject2);

                    // This payload is filled in its own try, so a missing key leaves it partly
                    // filled, and activateCustomerEntry still receives it.
                    JSONObject jsonObject3 = new JSONObject();
                    try {
                        jsonObject3.put("customerId", this.fragment.emptyRequest.getString("customerId"));
                        jsonObject3.put("totalPayableAmount", this.fragment.emptyRequest.getString("totalPayableAmount"));
                        jsonObject3.put("endDate", this.fragment.extraText);
                        jsonObject3.put("baseBillAmount", this.fragment.payText);
                        jsonObject3.put("taxBillAmount", this.fragment.emptyRequest.getString("taxBillAmount"));
                        jsonObject3.put("previousPendingAmount", this.fragment.emptyRequest.getString("previousPendingAmount"));
                        Log.e("jsonObject3", jsonObject3.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    DashboardFragment.activateCustomerEntry(jsonObject3);

                    LocalDataStore.getSetting(this.fragment.getContext(), "stbId");
                    // The VC number sent as smart_card_no comes from stored settings, not from the
                    // response record.
                    String vcNumber = LocalDataStore.getSetting(this.fragment.getContext(), "vcNumber");
                    LocalDataStore.getSetting(this.fragment.getContext(), "stbNumber");

                    c.a.b.v requestQueue2 = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(this.fragment.getContext()).getCacheDir());

                    JSONObject payTmObject = new JSONObject();

                    try {
                        payTmObject.put("client", "EXAMPLE_CLIENT");
                        payTmObject.put("apikey", "YOUR_SMS_API_KEY");
                        payTmObject.put("sms_lcocode", LocalDataStore.getSetting(this.fragment.getContext(), "sms_lcocode"));
                        payTmObject.put("smart_card_no", vcNumber);

                        // the api key is left out of the log
                        JSONObject loggedObject = new JSONObject(payTmObject.toString());
                        loggedObject.remove("apikey");
                        Log.i(" data", String.valueOf(loggedObject));

                        // Success goes to ActivityEndDateResponseListener and failure to
                        // CollectionErrorListener5, both constructed with this listener.
                        c.a.b.t jsonObjectRequest2 = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/existing_packagelist", payTmObject, new ActivityEndDateResponseListener(this), new CollectionErrorListener5(this));
                        jsonObjectRequest2.C(new c.a.b.g(60000, 0, 1.0f));
                        requestQueue2.a(jsonObjectRequest2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.i(" RESPONSE API", String.valueOf(this.fragment.emptyRequest));

                    ((TextView) this.rootView.findViewById(R.id.customerNameTextView))
                            .setText(this.fragment.emptyRequest.getString("customerName"));
                    ((TextView) this.rootView.findViewById(R.id.customerIDTextView))
                            .setText(this.fragment.emptyRequest.getString("managedCustomerId"));

                    TextView customerSTB1 = this.rootView.findViewById(R.id.vcIdTextView);
                    // Only the VC number is made selectable, so it can be copied from the screen.
                    customerSTB1.setTextIsSelectable(true);
                    customerSTB1.setText(this.fragment.emptyRequest.getString("vcNumber"));
                    ((TextView) this.rootView.findViewById(R.id.stbIdTextView))
                            .setText(this.fragment.emptyRequest.getString("stbNumber"));


                    TextView customerEndDate1 = this.rootView.findViewById(R.id.customerEndDate);

                    try {
                        // The displayed end date comes from the stored endDate setting rather than
                        // the response; an empty setting leaves the field untouched.
                        String dateStr = LocalDataStore.getSetting(this.fragment.getContext(), "endDate");
                        if (!dateStr.isEmpty()) {
                            // Reformats yyyy-MM-dd as dd-MMMM-yyyy, so the month appears as a full
                            // name in the default locale.
                            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat changeFormater = new SimpleDateFormat("dd-MMMM-yyyy");
                            Date dateObj;
                            try {
                                dateObj = curFormater.parse(LocalDataStore.getSetting(this.fragment.getContext(), "endDate"));
                                this.fragment.channelText = changeFormater.format(dateObj);
                            } catch (Exception e) {
                                // an unparsable end date keeps the previous text
                            }
                            customerEndDate1.setText(this.fragment.channelText);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }

                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(this.fragment.getContext()).getCacheDir());
                    JSONObject obj3 = new JSONObject();
                    try {

                        // cust_num comes from the fragment's customerInfo, not the current record,
                        // so every record in the loop sends the same value.
                        obj3.put("cust_num", this.fragment.customerInfo.getString("customerId"));
                        obj3.put("stb_id", LocalDataStore.getSetting(this.fragment.getContext(), "stbId"));
                        obj3.put("operator_id", LocalDataStore.getSetting(Objects.requireNonNull(this.fragment.getContext()), "operatorId"));
                        obj3.put("vc_number", LocalDataStore.getSetting(this.fragment.getContext(), "vcNumber"));
                        obj3.put("stb_number", LocalDataStore.getSetting(this.fragment.getContext(), "stbNumber"));
                        obj3.put("endDate", LocalDataStore.getSetting(this.fragment.getContext(), "endDate"));
                        obj3.put("flag", "C");

                        Log.i(" data", String.valueOf(obj3));

                        // Success goes to CustomerResponseListener and failure to
                        // CollectionReportSilentErrorListener, both constructed with this
                        // listener.
                        c.a.b.t jsonObjectRequest = new c.a.b.F.l(Request.Method.POST, "https://packages-api.example/prod/get-package-master-sms",
                                obj3, new CustomerResponseListener(this), new CollectionReportSilentErrorListener(this));
                        jsonObjectRequest.C(new c.a.b.g(60000, 0, 1.0f));
                        requestQueue.a(jsonObjectRequest);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }

                    sqlLiteDatabase.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

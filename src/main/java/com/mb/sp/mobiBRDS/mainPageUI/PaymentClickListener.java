/*
 * Submits a payment from the payment dialog. It builds a transaction id and a JSON payload from
 * the dialog's fields and the parent's customerDetails, updates customerDetails and the parent's
 * display text to match, and then posts the payload when the device is online. The statusText
 * label picks one of two payload shapes: one for the literal "Expiry Date", the other for a
 * yyyy-MM-dd end date, which adds pre_end_date. From the click on, the submit button stays hidden
 * and the progress bar shown, except when building fails before monthId is set.
 * ReceiptResponseHandler and DataApiErrorDialog, both given this listener, handle the reply.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

class PaymentClickListener implements DialogInterface.OnClickListener {
    final PaymentDialogHolder holder;
    final View amountView;
    /**
     * owner and invoiceSource are set to the same holder as holder, so all three fields reach the
     * same dialog state.
     */
    final PaymentDialogHolder owner, invoiceSource;

    PaymentClickListener(PaymentDialogHolder holder, View amountView) {
        this.owner = this.invoiceSource = holder;
        this.holder = holder;
        this.amountView = amountView;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        holder.submitButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        // transaction id: "9" + timestamp + last two digits of the agent id + managed customer id
        holder.parent.pendingText = "9" + (new SimpleDateFormat("MMddHHmmss", Locale.getDefault())).format(new Date());
        // agentId 1205 gives 1205 % 100 = 5, appended as "5" and not "05", so the id length can
        // vary.
        holder.parent.pendingText += String.valueOf(Integer.parseInt(LocalDataStore.getSetting(Objects.requireNonNull(holder.parent.getContext()), "agentId")) % 100);
        try {
            // If customerDetails lacks managedCustomerId, the id simply ends after the agent
            // digits.
            holder.parent.pendingText += holder.parent.customerDetails.getString("managedCustomerId");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        final JSONObject pendingJSONObject = new JSONObject();
        // statusText holds either the literal "Expiry Date" or an end date; the two branches
        // differ only in pre_end_date, the date handling and, later, the stored endDate.
        final boolean isExpiry = holder.statusText.getText().toString().equals("Expiry Date");
        // Any failure in this block is logged. Before monthId is put, the busy state is undone and
        // nothing is sent; after it, only remarks may be missing, and they are put again below.
        try {
            if (isExpiry) {

                pendingJSONObject.put("transactionId", holder.parent.pendingText);
                // The parent keeps the customerId, the entered amount and the balance; with
                // totalPayableAmount "500" and an entered amount of "200", collectedText becomes
                // "300.0".
                holder.parent.baseText = holder.parent.customerDetails.getString("customerId");
                holder.parent.taxText = holder.amountField.getText().toString();
                holder.parent.collectedText = String.valueOf(Float.parseFloat(holder.parent.customerDetails.getString("totalPayableAmount")) - Float.parseFloat(holder.amountField.getText().toString()));
                pendingJSONObject.put("operator_id",
                        LocalDataStore.getSetting(holder.parent.getContext(),
                                "operatorId"));
                pendingJSONObject.put("customerId",
                        holder.parent.customerDetails.getString("customerId"));
                pendingJSONObject.put("collectedAmount",
                        holder.amountField.getText().toString());
                pendingJSONObject.put("phone",
                        holder.phoneField.getText().toString());
                // Payment modes map Cash to 1, Cheque to 2, UPI to 4, Card to 5 and Net Banking to
                // 8, ignoring case; any other spinner text leaves paymentMode out of the payload.
                if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Cash")) {
                    pendingJSONObject.put("paymentMode", 1);
                } else if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                    pendingJSONObject.put("paymentMode", 2);
                } else if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("UPI")) {
                    pendingJSONObject.put("paymentMode", 4);
                } else if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Card")) {
                    pendingJSONObject.put("paymentMode", 5);
                } else if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Net Banking")) {
                    pendingJSONObject.put("paymentMode", 8);
                }
                // The trailing Z is literal text; the time itself is formatted in the device's
                // default time zone.
                pendingJSONObject.put("collectionTimestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        .format(new Date()));
                pendingJSONObject.put("agentID", LocalDataStore.getSetting(Objects.requireNonNull(holder.parent.getContext()), "agentId"));
                // The totalPayableAmount sent is the remaining balance, the same figure as
                // collectedText.
                pendingJSONObject.put("totalPayableAmount", String.valueOf(Float.parseFloat(holder.parent.customerDetails.getString("totalPayableAmount")) - Float.parseFloat(holder.amountField.getText().toString())));

                // When the selected index differs from monthId % 12, the stored base and tax bill
                // amounts are added to the previous total and the entered amount; for example
                // monthId "3", index 4, amountCollected 100, base 250, tax 45 and amount 200 give
                // "595.0" with monthId "4", while monthId "12" with index 0 matches and only adds
                // the amount.
                if ((Integer.parseInt(holder.parent.customerDetails.getString("monthId")) % 12) != holder.selectedIndex) {
                    pendingJSONObject.put("amountCollected", String.valueOf(Float.parseFloat(holder.parent.customerDetails.getString("amountCollected")) + Float.parseFloat(holder.parent.customerDetails.getString("baseBillAmount")) + Float.parseFloat(holder.parent.customerDetails.getString("taxBillAmount")) + Float.parseFloat(holder.amountField.getText().toString())));
                    // Index 0 is sent as "12", matching monthId 12, whose remainder is 0.
                    pendingJSONObject.put("monthId", (holder.selectedIndex == 0 ? String.valueOf(12) : String.valueOf(holder.selectedIndex)));

                } else {
                    pendingJSONObject.put("amountCollected", String.valueOf(Float.parseFloat(holder.parent.customerDetails.getString("amountCollected")) + Float.parseFloat(holder.amountField.getText().toString())));
                    pendingJSONObject.put("monthId", holder.parent.customerDetails.getString("monthId"));
                }
                String todaytodays = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                final SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                Calendar.getInstance().setTime(sdf1.parse(todaytodays));
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                // holder.calendar is moved forward by the cycle setting in days and keeps that
                // shift after this click; a non-numeric cycle throws here, after monthId is set,
                // so sending still goes ahead.
                int cycle1 = Integer.parseInt(LocalDataStore.getSetting(holder.parent.getContext(), "cycle"));
                holder.calendar.add(Calendar.DATE, cycle1);
                final String todayToDays1 = sdf2.format(holder.calendar.getTime());
                // The dateField text becomes both the parent's mobileText and the remarks.
                holder.parent.mobileText = holder.dateField.getText().toString();
                pendingJSONObject.put("remarks", holder.dateField.getText().toString());
            } else {

                pendingJSONObject.put("transactionId", holder.parent.pendingText);
                holder.parent.baseText = holder.parent.customerDetails.getString("customerId");
                holder.parent.taxText = holder.amountField.getText().toString();
                holder.parent.collectedText = String.valueOf(Float.parseFloat(holder.parent.customerDetails.getString("totalPayableAmount")) - Float.parseFloat(holder.amountField.getText().toString()));
                // pre_end_date carries the end date shown in statusText and is sent only in this
                // branch.
                pendingJSONObject.put("pre_end_date", holder.statusText.getText().toString());
                pendingJSONObject.put("customerId",
                        holder.parent.customerDetails.getString("customerId"));
                pendingJSONObject.put("operator_id",
                        LocalDataStore.getSetting(holder.parent.getContext(),
                                "operatorId"));
                pendingJSONObject.put("collectedAmount",
                        holder.amountField.getText().toString());
                pendingJSONObject.put("phone",
                        holder.phoneField.getText().toString());
                if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Cash")) {
                    pendingJSONObject.put("paymentMode", 1);
                } else if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                    pendingJSONObject.put("paymentMode", 2);
                } else if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("UPI")) {
                    pendingJSONObject.put("paymentMode", 4);
                } else if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Card")) {
                    pendingJSONObject.put("paymentMode", 5);
                } else if (holder.typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Net Banking")) {
                    pendingJSONObject.put("paymentMode", 8);
                }
                pendingJSONObject.put("collectionTimestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        .format(new Date()));
                pendingJSONObject.put("agentID", LocalDataStore.getSetting(Objects.requireNonNull(holder.parent.getContext()), "agentId"));
                pendingJSONObject.put("totalPayableAmount", String.valueOf(Float.parseFloat(holder.parent.customerDetails.getString("totalPayableAmount")) - Float.parseFloat(holder.amountField.getText().toString())));

                if (Integer.parseInt(holder.parent.customerDetails.getString("monthId")) % 12 != holder.selectedIndex) {
                    pendingJSONObject.put("amountCollected", String.valueOf(Float.parseFloat(holder.parent.customerDetails.getString("amountCollected")) + Float.parseFloat(holder.parent.customerDetails.getString("baseBillAmount")) + Float.parseFloat(holder.parent.customerDetails.getString("taxBillAmount")) + Float.parseFloat(holder.amountField.getText().toString())));
                    pendingJSONObject.put("monthId", (holder.selectedIndex == 0 ? String.valueOf(12) : String.valueOf(holder.selectedIndex)));

                } else {
                    pendingJSONObject.put("amountCollected", String.valueOf(Float.parseFloat(holder.parent.customerDetails.getString("amountCollected")) + Float.parseFloat(holder.amountField.getText().toString())));
                    pendingJSONObject.put("monthId", holder.parent.customerDetails.getString("monthId"));
                }
                String todaytodays = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                Calendar.getInstance();
                final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                // statusText must hold a yyyy-MM-dd date; a value that doesn't parse throws after
                // monthId is set, so the request is still sent.
                final String todayToDays1 = new SimpleDateFormat("dd-MM-yyyy").format(sdf1.parse(holder.statusText.getText().toString()));

                holder.parent.mobileText = holder.dateField.getText().toString();
                pendingJSONObject.put("remarks", holder.parent.mobileText);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            if (!pendingJSONObject.has("monthId")) {
                holder.progressBar.setVisibility(View.GONE);
                holder.submitButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        try {
            Log.i("Payment fetch", pendingJSONObject.toString());
            if (holder.statusText.getText().toString().equals("Expiry Date")) {
                try {
                    // Locally, amountCollected becomes the amount entered now (taxText), not the
                    // running total sent in the payload, and endDate becomes the string "null".
                    holder.parent.customerDetails.put("totalPayableAmount", pendingJSONObject.getString("totalPayableAmount"));
                    holder.parent.customerDetails.put("amountCollected", holder.parent.taxText);
                    holder.parent.customerDetails.put("endDate", "null");
                    holder.parent.customerDetails.put("phone", holder.phoneField.getText().toString());
                    if (!LocalDataStore.getSetting(holder.parent.getContext(), "search_string").isEmpty()) {
                        holder.parent.customerDetails.put("search_string", LocalDataStore.getSetting(holder.parent.getContext(), "search_string"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // search_string is copied into customerDetails only when the setting isn't empty.
                if (!LocalDataStore.getSetting(holder.parent.getContext(), "search_string").isEmpty()) {
                    holder.parent.customerDetails.put("search_string", LocalDataStore.getSetting(holder.parent.getContext(), "search_string"));
                }
                try {
                    holder.parent.customerDetails.put("totalPayableAmount", pendingJSONObject.getString("totalPayableAmount"));
                    holder.parent.customerDetails.put("amountCollected", holder.parent.taxText);
                    // In this branch endDate keeps the date shown in statusText.
                    holder.parent.customerDetails.put("endDate", holder.statusText.getText().toString());
                    holder.parent.customerDetails.put("phone", holder.phoneField.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An amount of "200" gives "Amount Received : ₹ 200.00"; the amount was already parsed
            // before monthId was set, so it is numeric here.
            holder.parent.payableText = String.format(Locale.US, "Amount Received : ₹ %.2f", Float.parseFloat(holder.amountField.getText().toString()));
            Objects.requireNonNull(holder.parent);
            holder.parent.payableText = String.format(Locale.US, "Amount Received : ₹ %.2f", Float.parseFloat(holder.amountField.getText().toString()));
            try {
                Log.i("lisy", LocalDataStore.getSetting(holder.parent.getContext(), "search_string"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            pendingJSONObject.put("remarks", holder.parent.mobileText);
            if (MainActivity.isNetworkConnected(holder.parent.getContext())) {
                final File cache = Objects.requireNonNull(holder.parent.getContext()).getCacheDir();
                // The payload goes through the app's one shared queue.
                final c.a.b.v mRequestQueue = c.a.a.a.a_2.sharedQueue(cache);
                try {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    final String url = "https://payments-api.example/prod/collection-sync";
                    // The request posts the payload; the success handler also gets the payload and
                    // this listener, while the error handler gets only this listener.
                    final c.a.b.F.l jsonObjectRequest = new c.a.b.F.l(Request.Method.POST, url, pendingJSONObject, new ReceiptResponseHandler(this, pendingJSONObject), new DataApiErrorDialog(this));
                    mRequestQueue.a(jsonObjectRequest);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // Offline, nothing is sent or kept: the payload is dropped after the alert shows
                // and the default layout is restored.
                new AlertDialog.Builder(holder.context)
                        .setMessage("Please Check Your Internet Connection").setTitle("Error")
                        .setCancelable(false)
                        .setPositiveButton("Yes", null)
                        .show();
                MainActivity.showDefaultLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

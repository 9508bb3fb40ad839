/*
 * Dialog button handler that records a payment collection. It builds a transaction id, fills a
 * JSON payload from the owner's input fields and the host's requestParams, writes the new balances
 * back into requestParams and shows a toast. Only when MainActivity reports a network connection
 * does it hand the payload to a POST request. State is shared through holder.owner.host, whose
 * fields are written here and read back later in the same call. A failure inside either try block
 * is printed, and the method carries on with whatever was filled in so far.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

class CollectPaymentClickListener implements DialogInterface.OnClickListener {
    /**
     * view and rootView both hold the constructor's view, and holder and parent both hold the same
     * listener.
     */
    final View view;
    final View rootView;
    final ConfirmPaymentClickListener holder;
    final ConfirmPaymentClickListener parent;

    CollectPaymentClickListener(ConfirmPaymentClickListener holder, View view) {
        this.parent = holder;
        this.holder = holder;
        this.view = view;
        this.rootView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The transaction id, stored in host.receiptAmount, is "9", then
        // month-day-hour-minute-second, then agentId mod 100, then managedCustomerId. An agentId
        // of 1234 adds "34" and an agentId of 5 adds "5", with no zero padding.
        String timeStamp = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
        holder.owner.host.receiptAmount = "9" + timeStamp;
        // This parse sits outside any try, so a non-numeric agentId setting throws straight out of
        // onClick before anything is built.
        holder.owner.host.receiptAmount += String.valueOf(Integer.parseInt(LocalDataStore.getSetting(Objects.requireNonNull(holder.owner.host.getContext()), "agentId")) % 100);
        try {
            // If managedCustomerId is missing, the id keeps only the prefix, timestamp and agent
            // digits.
            holder.owner.host.receiptAmount += holder.owner.host.requestParams.getString("managedCustomerId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject dataToSend = new JSONObject();

        try {

            dataToSend.put("transactionId", holder.owner.host.receiptAmount);
            // The host fields are reused as scratch: collectAmount gets the customer id,
            // mobileNumber the collected amount text, and remark the new balance. For example,
            // payable 500 minus collected 200 gives "300.0".
            holder.owner.host.collectAmount = holder.owner.host.requestParams.getString("customerId");
            holder.owner.host.mobileNumber = holder.owner.collectAmountField.getText().toString();
            holder.owner.host.remark = String.valueOf(Float.parseFloat(holder.owner.host.requestParams.getString("totalPayableAmount")) - Float.parseFloat(holder.owner.collectAmountField.getText().toString()));
            dataToSend.put("operator_id", LocalDataStore.getSetting(holder.owner.host.getContext(), "operatorId"));
            dataToSend.put("customerId", holder.owner.host.requestParams.getString("customerId"));
            dataToSend.put("collectedAmount", holder.owner.collectAmountField.getText().toString());
            dataToSend.put("phone", holder.owner.mobileField.getText().toString());
            // The label match ignores case: Cash is 1, Cheque 2, UPI 4, Card 5 and Net Banking 8.
            // Any other label leaves paymentMode out of the payload.
            if (holder.owner.paymentMethodSpinner.getSelectedItem().toString().equalsIgnoreCase("Cash")){
                dataToSend.put("paymentMode",1);
            } else if (holder.owner.paymentMethodSpinner.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                dataToSend.put("paymentMode",2);
            } else if (holder.owner.paymentMethodSpinner.getSelectedItem().toString().equalsIgnoreCase("UPI")) {
                dataToSend.put("paymentMode",4);
            } else if (holder.owner.paymentMethodSpinner.getSelectedItem().toString().equalsIgnoreCase("Card")) {
                dataToSend.put("paymentMode",5);
            } else if (holder.owner.paymentMethodSpinner.getSelectedItem().toString().equalsIgnoreCase("Net Banking")) {
                dataToSend.put("paymentMode",8);
            }
            dataToSend.put("collectionTimestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(new Date()));//getting system current date and time
            dataToSend.put("agentID", LocalDataStore.getSetting(Objects.requireNonNull(holder.owner.host.getContext()), "agentId"));
            dataToSend.put("totalPayableAmount", String.valueOf(Float.parseFloat(holder.owner.host.requestParams.getString("totalPayableAmount")) - Float.parseFloat(holder.owner.collectAmountField.getText().toString())));
            // monthId is reduced mod 12 to compare with currMonth, so "13" gives 1. On a match,
            // only this collection is added to amountCollected and monthId is kept.
            int lastMonth = Integer.parseInt(holder.owner.host.requestParams.getString("monthId")) % 12;
            if (lastMonth == holder.owner.currMonth) {
                dataToSend.put("amountCollected", String.valueOf(Float.parseFloat(holder.owner.host.requestParams.getString("amountCollected")) + Float.parseFloat(holder.owner.collectAmountField.getText().toString())));
                dataToSend.put("monthId", holder.owner.host.requestParams.getString("monthId"));
            } else {
                // On a month mismatch the base and tax bill amounts are added as well, and monthId
                // becomes currMonth, with 0 sent as "12".
                dataToSend.put("amountCollected", String.valueOf(Float.parseFloat(holder.owner.host.requestParams.getString("amountCollected")) + Float.parseFloat(holder.owner.host.requestParams.getString("baseBillAmount")) + Float.parseFloat(holder.owner.host.requestParams.getString("taxBillAmount")) + Float.parseFloat(holder.owner.collectAmountField.getText().toString())));
                dataToSend.put("monthId", "" + (holder.owner.currMonth == 0 ? "12" : holder.owner.currMonth));
            }

            String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());

            Date date = new SimpleDateFormat("dd-MM-yyyy").parse(currentDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            // If the cycle setting does not parse as an int, control jumps to the catch and
            // remarks is never added.
            int nextDateAdd = Integer.parseInt(LocalDataStore.getSetting(holder.owner.host.getContext(), "cycle"));
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, nextDateAdd);
            String formattedDate = format1.format(c.getTime());
            dataToSend.put("remarks", holder.owner.remarkField.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        //write the new values back into the customer data
        try {
            // Copies the computed values into requestParams so the in-memory customer record
            // carries the new balance. totalPayableAmount and amountCollected take the remark and
            // mobileNumber strings set above.
            holder.owner.host.requestParams.put("customerId", holder.owner.host.requestParams.getString("customerId"));
            holder.owner.host.requestParams.put("totalPayableAmount", holder.owner.host.remark);
            holder.owner.host.requestParams.put("amountCollected", holder.owner.host.mobileNumber);
            holder.owner.host.requestParams.put("endDate", holder.owner.host.receiptNote);
            holder.owner.host.requestParams.put("baseBillAmount", holder.owner.host.receiptPackName);
            holder.owner.host.requestParams.put("taxBillAmount", holder.owner.host.receiptStatus);
            holder.owner.host.requestParams.put("previousPendingAmount", holder.owner.host.receiptFooter);
            holder.owner.host.requestParams.put("phone", holder.owner.mobileField.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Finally show the confirmation message to the user

        Toast.makeText(holder.owner.host.getContext(), String.format(Locale.US, "Amount Received : ₹ %.2f", Float.parseFloat(holder.owner.collectAmountField.getText().toString())), Toast.LENGTH_LONG).show();

        // host.receiptTitle keeps the same text as the toast. A non-numeric amount field throws
        // both here and in the toast above, outside any try.
        holder.owner.host.receiptTitle = String.format(Locale.US, "Amount Received : ₹ %.2f", Float.parseFloat(holder.owner.collectAmountField.getText().toString()));

        final JSONObject resultObject = new JSONObject();
        // With no connection nothing is sent, and the only effects are the requestParams updates,
        // the host fields and the toast.
        if (MainActivity.isNetworkConnected(holder.owner.host.getContext())) {
            //send the collection to the server
            File cacheDir = Objects.requireNonNull(holder.owner.host.getContext()).getCacheDir();
            // The request goes through the app's one shared queue.
            c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
            Log.i("zzzz",dataToSend.toString());
            // The success callback receives this listener, the still-empty resultObject and the
            // payload; the error callback receives this listener.
            c.a.b.F.l jsonPostRequest = new c.a.b.F.l(Request.Method.POST, "https://backend.example/prod/cableguy-appupsyncmodified", dataToSend, new CollectionCallback(this, resultObject, dataToSend), new EditCustomerErrorListener2(this));
            queue.a(jsonPostRequest);
        }

    }

}

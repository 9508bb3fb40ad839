/*
 * Runs when the user confirms a payment. It builds a transaction id, fills a JSON payload from the
 * form inputs and the customer details held on a PaymentAfterModifyFragment, writes updated values
 * back into those details, shows the amount received, and posts the payload to the collection
 * endpoint. CollectionResponseHandler receives the reply with an empty JSONObject and the payload,
 * and EditCustomerErrorListener handles failures. The order matters: the payload reads fragment
 * fields set earlier in the same click, and the details are overwritten with values computed while
 * the payload was built.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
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

class TransactionConfirmListener implements DialogInterface.OnClickListener {
    final View view;
    /**
     * owner, outer and listener all hold the same PaymentValidationClickListener.
     */
    final PaymentValidationClickListener owner;
    final PaymentValidationClickListener outer;
    final PaymentValidationClickListener listener;

    TransactionConfirmListener(PaymentValidationClickListener paymentvalidationclicklistener, View view1)
    {
        this.listener = paymentvalidationclicklistener;
        owner = paymentvalidationclicklistener;
        outer = paymentvalidationclicklistener;
        view = view1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Transaction id: "9" + timestamp + last two digits of the agent id + managed customer id
        SimpleDateFormat simpledateformat = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        // collectedAmount holds the transaction id being built, not an amount: '9' plus ten digits
        // of local month, day, hour, minute and second, 11 characters before the suffixes.
        owner.form.fragment.collectedAmount = (new StringBuilder("9")).append(simpledateformat.format(new Date())).toString();
        CustomerDetailsListener customerdetailslistener = owner.form;
        PaymentAfterModifyFragment customerfragment = customerdetailslistener.fragment;
        Context context = customerdetailslistener.fragment.getContext();
        Objects.requireNonNull(context);
        // Appends agentId mod 100 without padding, e.g. agentId 4327 adds '27' but agentId 5 adds
        // just '5', so the id length varies; a non-numeric agentId throws NumberFormatException
        // here, outside any try, before any payload is built.
        customerfragment.collectedAmount = (new StringBuilder(customerfragment.collectedAmount)).append(String.valueOf(Integer.parseInt(LocalDataStore.getSetting(context, "agentId")) % 100)).toString();
        try
        {
            customerdetailslistener = owner.form;
            customerfragment = customerdetailslistener.fragment;
            // A missing managedCustomerId is only printed, and the id then lacks that suffix.
            customerfragment.collectedAmount = (new StringBuilder(customerfragment.collectedAmount)).append(customerdetailslistener.fragment.customerDetails.getString("managedCustomerId")).toString();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        JSONObject jsonobject = new JSONObject();
        // A failure anywhere in this block stops filling the payload at that point. Before monthId
        // is put the request is not sent; after it only the remarks may be missing.
        try
        {
            jsonobject.put("transactionId", owner.form.fragment.collectedAmount);
            CustomerDetailsListener customerdetailslistener1 = owner.form;
            // The fragment's customerId, customerName and customerPhone fields serve as holders
            // for values written back into customerDetails after the payload is built.
            customerdetailslistener1.fragment.customerId = customerdetailslistener1.fragment.customerDetails.getString("customerId");
            customerdetailslistener = owner.form;
            // customerName receives the entered amount; it is stored as amountCollected below.
            customerdetailslistener.fragment.customerName = customerdetailslistener.amountInput.getText().toString();
            customerdetailslistener1 = owner.form;
            // customerPhone gets the balance after this payment as float text, e.g.
            // totalPayableAmount '500' minus typed '200' gives '300.0'; it later replaces
            // totalPayableAmount in the details.
            customerdetailslistener1.fragment.customerPhone = String.valueOf(Float.parseFloat(customerdetailslistener1.fragment.customerDetails.getString("totalPayableAmount")) - Float.parseFloat(owner.form.amountInput.getText().toString()));
            // operator_id and agentID are read from LocalDataStore settings at click time.
            jsonobject.put("operator_id", LocalDataStore.getSetting(owner.form.fragment.getContext(), "operatorId"));
            jsonobject.put("customerId", owner.form.fragment.customerDetails.getString("customerId"));
            jsonobject.put("collectedAmount", owner.form.amountInput.getText().toString());
            jsonobject.put("phone", owner.form.phoneInput.getText().toString());
            // The spinner text is matched, ignoring case, to Cash 1, Cheque 2, UPI 4, Card 5 and
            // Net Banking 8; any other text leaves paymentMode out of the payload.
            if(owner.form.spinner.getSelectedItem().toString().equalsIgnoreCase("Cash"))
                jsonobject.put("paymentMode", 1);
            else
            if(owner.form.spinner.getSelectedItem().toString().equalsIgnoreCase("Cheque"))
                jsonobject.put("paymentMode", 2);
            else
            if(owner.form.spinner.getSelectedItem().toString().equalsIgnoreCase("UPI"))
                jsonobject.put("paymentMode", 4);
            else
            if(owner.form.spinner.getSelectedItem().toString().equalsIgnoreCase("Card"))
                jsonobject.put("paymentMode", 5);
            else
            if(owner.form.spinner.getSelectedItem().toString().equalsIgnoreCase("Net Banking"))
                jsonobject.put("paymentMode", 8);
            // 'Z' is quoted, so it is printed as a literal letter while the time itself is the
            // device's local time.
            jsonobject.put("collectionTimestamp", (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)).format(new Date()));
            Context context1 = owner.form.fragment.getContext();
            Objects.requireNonNull(context1);
            jsonobject.put("agentID", LocalDataStore.getSetting(context1, "agentId"));
            // Same value as customerPhone above, recomputed from the details and the typed amount.
            jsonobject.put("totalPayableAmount", String.valueOf(Float.parseFloat(owner.form.fragment.customerDetails.getString("totalPayableAmount")) - Float.parseFloat(owner.form.amountInput.getText().toString())));
            // monthId mod 12 is compared with the form's skipMonthRemainder; when they differ,
            // monthId is sent as the remainder with 0 mapped to 12, e.g. 0 sends '12' and 3 sends
            // '3', and when they match monthId is sent unchanged.
            if(Integer.parseInt(owner.form.fragment.customerDetails.getString("monthId")) % 12 != owner.form.skipMonthRemainder)
            {
                // The current bill is added along with the payment, e.g. amountCollected '100',
                // baseBillAmount '250', taxBillAmount '45' and typed '200' give '595.0'; the
                // matching branch below adds only the payment.
                jsonobject.put("amountCollected", String.valueOf(Float.parseFloat(owner.form.fragment.customerDetails.getString("amountCollected")) + Float.parseFloat(owner.form.fragment.customerDetails.getString("baseBillAmount")) + Float.parseFloat(owner.form.fragment.customerDetails.getString("taxBillAmount")) + Float.parseFloat(owner.form.amountInput.getText().toString())));
                if(owner.form.skipMonthRemainder == 0)
                    jsonobject.put("monthId", String.valueOf(12));
                else
                    jsonobject.put("monthId", String.valueOf(owner.form.skipMonthRemainder));
            } else
            {
                jsonobject.put("amountCollected", String.valueOf(Float.parseFloat(owner.form.fragment.customerDetails.getString("amountCollected")) + Float.parseFloat(owner.form.amountInput.getText().toString())));
                jsonobject.put("monthId", owner.form.fragment.customerDetails.getString("monthId"));
            }
            simpledateformat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String s = simpledateformat.format(new Date());
            SimpleDateFormat simpledateformat1 = new SimpleDateFormat("dd-MM-yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpledateformat1.parse(s));
            int j = Integer.parseInt(LocalDataStore.getSetting(owner.form.fragment.getContext(), "cycle"));
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, j);
            SimpleDateFormat simpledateformat2 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            simpledateformat2.format(calendar.getTime());
            customerfragment = owner.form.fragment;
            owner.form.remarksInput.getText().toString();
            jsonobject.put("remarks", owner.form.remarksInput.getText().toString());
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
            if(!jsonobject.has("monthId"))
                return;
        }
        // Offline, nothing is sent and customerDetails is left unchanged.
        if(!MainActivity.isNetworkConnected(owner.form.fragment.getContext()))
        {
            Toast.makeText(owner.form.fragment.getContext(), "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
            return;
        }
        try
        {
            // totalPayableAmount gets the new balance held in customerPhone, amountCollected the
            // typed amount held in customerName, and the bill fields come from the fragment's own
            // fields; a failure part way keeps the puts made before it.
            owner.form.fragment.customerDetails.put("customerId", owner.form.fragment.customerDetails.getString("customerId"));
            owner.form.fragment.customerDetails.put("totalPayableAmount", owner.form.fragment.customerPhone);
            owner.form.fragment.customerDetails.put("amountCollected", owner.form.fragment.customerName);
            owner.form.fragment.customerDetails.put("endDate", owner.form.fragment.endDate);
            owner.form.fragment.customerDetails.put("baseBillAmount", owner.form.fragment.baseBillAmount);
            owner.form.fragment.customerDetails.put("taxBillAmount", owner.form.fragment.taxBillAmount);
            owner.form.fragment.customerDetails.put("previousPendingAmount", owner.form.fragment.previousPendingAmount);
            owner.form.fragment.customerDetails.put("phone", owner.form.phoneInput.getText().toString());
        }
        catch(Exception exception2)
        {
            exception2.printStackTrace();
        }
        // Shows the typed amount with two decimals, e.g. '200' becomes 'Amount Received : ₹
        // 200.00'; 1 is Toast.LENGTH_LONG.
        Toast.makeText(owner.form.fragment.getContext(), String.format(Locale.US, "Amount Received : \u20B9 %.2f", new Object[] {
            Float.valueOf(Float.parseFloat(owner.form.amountInput.getText().toString()))
        }), 1).show();
        customerdetailslistener = owner.form;
        // The same text is kept in the fragment's customerAddress field.
        customerdetailslistener.fragment.customerAddress = String.format(Locale.US, "Amount Received : \u20B9 %.2f", new Object[] {
            Float.valueOf(Float.parseFloat(customerdetailslistener.amountInput.getText().toString()))
        });
        JSONObject jsonobject1 = new JSONObject();
        // Connectivity was already checked before the cached details above were updated.
        if(MainActivity.isNetworkConnected(owner.form.fragment.getContext()))
        {
            Context context2 = owner.form.fragment.getContext();
            Objects.requireNonNull(context2);
            File file = context2.getCacheDir();
            c.a.b.v requestqueue = c.a.a.a.a_2.sharedQueue(file);
            Log.i("zzzz", jsonobject.toString());
            // CollectionResponseHandler gets this listener, the still-empty jsonobject1 and the
            // payload; EditCustomerErrorListener gets this listener.
            requestqueue.a(new c.a.b.F.l(Request.Method.POST, "https://api.backend.example/prod/appupsyncmodified", jsonobject, new CollectionResponseHandler(this, jsonobject1, jsonobject), new EditCustomerErrorListener(this)));
        }
    }
}

/*
 * Handles the customer-details response for the payment screen. It reads the customerDetailsList
 * array and copies each entry's fields into the host fragment's requestParams and several host
 * fields. From those values it writes an Active status update to LocalDataStore, passes a second
 * Active record to DashboardFragment.activateCustomerEntry, and fills the screen's text views and
 * inputs. Two stored settings decide whether the mobile and amount inputs stay editable. Each
 * entry overwrites the same requestParams keys, so the screen ends up showing the last entry. The
 * collect button then gets a ConfirmPaymentClickListener built from this listener, which reaches
 * the same host state through it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Keeps the views, month number and host fragment given by the caller, so the response callback
 * can fill them in later.
 */
class CustomerDetailsListener2 implements c.a.b.x {
    final View rootView;
    /**
     * Month number supplied by the caller; the bill amounts are compared against it as monthId mod
     * 12.
     */
    final int currentMonth;
    /**
     * Holds the same value as currentMonth.
     */
    final int currMonth;
    final EditText collectAmountField;
    final EditText mobileField;
    final Button collectButton;
    final Context context;
    final Spinner paymentMethodSpinner;
    final EditText remarkField;
    /**
     * host and fragment refer to one fragment object; this class reads and writes that fragment's
     * state only through host.
     */
    final PaymentAfterModifyFragment2 host;
    final PaymentAfterModifyFragment2 fragment;
    final EditText phoneInput;

    /**
     * The second EditText is stored twice, as phoneInput and mobileField, so both names refer to
     * one view.
     */
    CustomerDetailsListener2(PaymentAfterModifyFragment2 paymentAfterModifyFragment2, View view, int i, EditText editText, EditText editText2, Button button, Context context2, Spinner spinner, EditText editText3) {
        this.phoneInput = editText2;
        this.fragment = paymentAfterModifyFragment2;
        this.host = paymentAfterModifyFragment2;
        this.rootView = view;
        this.currentMonth = i;
        this.currMonth = i;
        this.collectAmountField = editText;
        this.mobileField = editText2;
        this.collectButton = button;
        this.context = context2;
        this.paymentMethodSpinner = spinner;
        this.remarkField = editText3;
    }
    @Override
    public void a(Object obj) {

        populateCustomerDetails((JSONObject) obj);

    }

    /**
     * synchronized locks this listener instance, so two responses delivered to the same instance
     * are handled one after the other.
     */
    public synchronized void populateCustomerDetails(JSONObject jSONObject) {
        try {
            Log.i(" response", String.valueOf(jSONObject));
            // A missing customerDetailsList key throws JSONException, which the outer catch only
            // prints, so the screen stays unfilled.
            this.host.packArray = jSONObject.getJSONArray("customerDetailsList");
            Log.i(" data", String.valueOf(jSONObject));
            new JSONObject();
            // An empty array runs no iterations, so nothing is stored or shown, and the button
            // gets no listener.
            for (int i = 0; i < this.host.packArray.length(); i++) {
                JSONObject jSONObject2 = this.host.packArray.getJSONObject(i);
                // Each getString throws when its key is absent. The outer catch then ends the
                // loop, so later entries are skipped and values already stored stay in
                // requestParams.
                this.host.requestParams.put("customerName", jSONObject2.getString("customerName"));
                this.host.requestParams.put("customerId", jSONObject2.getString("customerId"));
                this.host.requestParams.put("managedCustomerId", jSONObject2.getString("managedCustomerId"));
                this.host.requestParams.put("totalPayableAmount", jSONObject2.getString("totalPayableAmount"));
                this.host.requestParams.put("endDate", jSONObject2.getString("endDate"));
                this.host.requestParams.put("previousPendingAmount", jSONObject2.getString("previousPendingAmount"));
                this.host.requestParams.put("monthId", jSONObject2.getString("monthId"));
                this.host.requestParams.put("baseBillAmount", jSONObject2.getString("baseBillAmount"));
                this.host.requestParams.put("taxBillAmount", jSONObject2.getString("taxBillAmount"));
                this.host.requestParams.put("amountCollected", jSONObject2.getString("amountCollected"));
                this.host.requestParams.put("phone", jSONObject2.getString("phone"));
                this.host.requestParams.put("address", jSONObject2.getString("address"));
                this.host.requestParams.put("stbNumber", jSONObject2.getString("stbNumber"));
                this.host.requestParams.put("vcNumber", jSONObject2.getString("vcNumber"));
                this.host.requestParams.put("lastCollectedAmount", jSONObject2.getString("lastCollectedAmount"));
                this.host.requestParams.put("lastCollectedTime", jSONObject2.getString("lastCollectedTime"));
                this.host.requestParams.put("area", jSONObject2.getString("area"));
                Log.i("after Modify Pack", this.host.requestParams.toString());
                // These host fields take copies of the entry's values. receiptNote holds endDate
                // and receiptPackName holds baseBillAmount, and both are read again below;
                // collectAmount holds customerId.
                this.host.receiptPackName = jSONObject2.getString("baseBillAmount");
                this.host.receiptFooter = jSONObject2.getString("previousPendingAmount");
                this.host.receiptStatus = jSONObject2.getString("taxBillAmount");
                this.host.receiptNote = jSONObject2.getString("endDate");
                this.host.collectAmount = jSONObject2.getString("customerId");
                // jSONObject4 is the same object as jSONObject3, so puts through either name build
                // one record.
                JSONObject jSONObject3 = new JSONObject();
                JSONObject jSONObject4 = jSONObject3;
                try {
                    jSONObject3.put("customerId", this.host.collectAmount);
                    jSONObject4.put("totalPayableAmount", this.host.requestParams.getString("totalPayableAmount"));
                    jSONObject4.put("previousPendingAmount", this.host.requestParams.getString("previousPendingAmount"));
                    jSONObject4.put("baseBillAmount", this.host.requestParams.getString("baseBillAmount"));
                    jSONObject4.put("endDate", this.host.receiptNote);
                    jSONObject4.put("lastCollectedAmount", this.host.requestParams.getString("lastCollectedAmount"));
                    jSONObject4.put("taxBillAmount", this.host.requestParams.getString("taxBillAmount"));
                    jSONObject4.put("monthId", this.host.requestParams.getString("monthId"));
                    jSONObject4.put("status", "Active");
                    // The store is opened here and closed at the end of this try block, after the
                    // views are filled.
                    LocalDataStore localDataStore = new LocalDataStore(this.host.getContext());
                    localDataStore.openDatabase();
                    localDataStore.updateCustomerStatusDates(jSONObject4);
                    JSONObject jSONObject5 = new JSONObject();
                    // This record has its own try, so a failed put only prints a trace and the
                    // partly filled record is still passed to activateCustomerEntry.
                    try {
                        jSONObject5.put("customerId", this.host.requestParams.getString("customerId"));
                        jSONObject5.put("status", "Active");
                        jSONObject5.put("totalPayableAmount", this.host.requestParams.getString("totalPayableAmount"));
                        jSONObject5.put("endDate", this.host.receiptNote);
                        jSONObject5.put("baseBillAmount", this.host.receiptPackName);
                        jSONObject5.put("taxBillAmount", this.host.requestParams.getString("taxBillAmount"));
                        jSONObject5.put("previousPendingAmount", this.host.requestParams.getString("previousPendingAmount"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DashboardFragment.activateCustomerEntry(jSONObject5);
                    Log.i(" RESPONSE API", String.valueOf(this.host.requestParams));
                    ((TextView) this.rootView.findViewById(R.id.customerNameTextView)).setText(this.host.requestParams.getString("customerName"));
                    ((TextView) this.rootView.findViewById(R.id.customerIDTextView)).setText(this.host.requestParams.getString("managedCustomerId"));
                    // The VC number is made selectable so it can be copied from the screen.
                    TextView textView = (TextView) this.rootView.findViewById(R.id.vcIdTextView);
                    textView.setTextIsSelectable(true);
                    textView.setText(this.host.requestParams.getString("vcNumber"));
                    ((TextView) this.rootView.findViewById(R.id.stbIdTextView)).setText(this.host.requestParams.getString("stbNumber"));
                    TextView textView2 = (TextView) this.rootView.findViewById(R.id.customerEndDate);
                    try {
                        // An empty endDate leaves the end-date view untouched.
                        if (!this.host.requestParams.getString("endDate").isEmpty()) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MMMM-yyyy");
                            try {
                                // Converts yyyy-MM-dd to dd-MMMM-yyyy, which spells out the month
                                // name in the device's default locale. A parse failure is
                                // swallowed, so receiptDate keeps its earlier value and that value
                                // is displayed.
                                this.host.receiptDate = simpleDateFormat2.format(simpleDateFormat.parse(this.host.requestParams.getString("endDate")));
                            } catch (Exception e2) {
                            }
                            textView2.setText(this.host.receiptDate);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    ((TextView) this.rootView.findViewById(R.id.customerPendingAmount)).setText(String.format(Locale.US, "₹ %.2f", new Object[]{Float.valueOf(Float.parseFloat(this.host.requestParams.getString("previousPendingAmount")))}));
                    TextView textView3 = (TextView) this.rootView.findViewById(R.id.customerBaseBillAmount);
                    // The base amount is written only when monthId mod 12 differs from
                    // currentMonth. With monthId 15 the remainder is 3, so when currentMonth is 3
                    // the view keeps its existing text.
                    if (Integer.parseInt(this.host.requestParams.getString("monthId")) % 12 != this.currentMonth) {
                        textView3.setText(String.format(Locale.US, "₹ %.2f", new Object[]{Float.valueOf(Float.parseFloat(this.host.requestParams.getString("baseBillAmount")))}));
                    }
                    TextView textView4 = (TextView) this.rootView.findViewById(R.id.customerTaxBillAmount);
                    // Uses the same month test as the base amount, so the tax view is skipped in
                    // exactly the same cases.
                    if (Integer.parseInt(this.host.requestParams.getString("monthId")) % 12 != this.currentMonth) {
                        textView4.setText(String.format(Locale.US, "₹ %.2f", new Object[]{Float.valueOf(Float.parseFloat(this.host.requestParams.getString("taxBillAmount")))}));
                    }
                    ((TextView) this.rootView.findViewById(R.id.customerCollectedAmount)).setText(String.format(Locale.US, "(-)₹ %.2f", new Object[]{Float.valueOf(Float.parseFloat(this.host.requestParams.getString("amountCollected")))}));
                    ((TextView) this.rootView.findViewById(R.id.customerTotalPayableAmount)).setText(String.format(Locale.US, "₹ %.2f", new Object[]{Float.valueOf(Float.parseFloat(this.host.requestParams.getString("totalPayableAmount")))}));
                    // The amount input is prefilled only when the total is positive, so "250"
                    // becomes "250.00". A zero or negative total leaves the input's current text
                    // in place.
                    if (Float.parseFloat(this.host.requestParams.getString("totalPayableAmount")) > 0.0d) {
                        this.collectAmountField.setText(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.host.requestParams.getString("totalPayableAmount")))}));
                    }
                    // A techFlag of Y makes the mobile input unclickable and unfocusable.
                    // Otherwise only clickable is set, so focusability stays as it already was.
                    if (LocalDataStore.getSetting(this.host.getContext(), "techFlag").equals("Y")) {
                        this.mobileField.setClickable(false);
                        this.mobileField.setFocusable(false);
                        this.mobileField.setFocusableInTouchMode(false);
                    } else {
                        this.mobileField.setClickable(true);
                    }
                    // A lock of N freezes the amount input so the prefilled total cannot be
                    // edited. Any other value only sets it clickable.
                    if (LocalDataStore.getSetting(this.host.getContext(), "lock").equals("N")) {
                        this.collectAmountField.setClickable(false);
                        this.collectAmountField.setFocusable(false);
                        this.collectAmountField.setFocusableInTouchMode(false);
                    } else {
                        this.collectAmountField.setClickable(true);
                    }
                    this.mobileField.setText(this.host.requestParams.getString("phone"));
                    this.mobileField.setText(this.host.requestParams.getString("phone"));
                    localDataStore.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // The listener is set on every pass, after the inner try, so the button gets it
                // even when filling the views failed. It is given this object so it can read these
                // fields and the host state.
                this.collectButton.setOnClickListener(new ConfirmPaymentClickListener(this));
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }
}

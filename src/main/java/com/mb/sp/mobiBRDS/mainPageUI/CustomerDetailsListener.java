/*
 * Shows a customer's bill after a pack change. It reads the customerDetailsList array and copies
 * each entry's fields into the fragment's customerDetails object and separate fields. It saves the
 * bill figures to the local store and passes a smaller status object to DashboardFragment. It then
 * fills the screen's text views, pre-fills the amount and phone inputs, applies the two lock
 * settings and wires the submit button. Each entry repeats all of this, so with several entries
 * the last one stays on screen. An exception outside the inner catches ends the handler and leaves
 * the later views unset.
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
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

class CustomerDetailsListener implements c.a.b.x {
    final PaymentAfterModifyFragment fragment;
    final View rootView;
    /**
     * Compared with monthId modulo 12 to decide whether the base and tax bill views are filled.
     */
    final int skipMonthRemainder;
    /**
     * Pre-filled below with the total payable amount formatted to two decimals.
     */
    final EditText amountInput;
    final EditText phoneInput;
    final Button submitButton;
    final Context context;
    final Spinner spinner;
    final EditText remarksInput;

    CustomerDetailsListener(PaymentAfterModifyFragment p, View view, int i1, EditText text, EditText text1, Button button, Context context, Spinner spinner, EditText text2) {
        this.fragment = p;
        this.rootView = view;
        this.skipMonthRemainder = i1;
        this.amountInput = text;
        this.phoneInput = text1;
        this.submitButton = button;
        this.context = context;
        this.spinner = spinner;
        this.remarksInput = text2;
    }

    @Override
    public void a(Object o) {
        // The argument must be a JSONObject; the cast sits outside the handler's try.
        this.handleCustomerDetails((JSONObject) o);
    }

    /**
     * Synchronized on this listener, so overlapping callbacks on one instance do not interleave
     * their writes to the fragment.
     */
    public synchronized void handleCustomerDetails(JSONObject Response) {

        try {
            Log.i(" response", String.valueOf(Response));
            // The array must exist; a missing customerDetailsList throws and nothing is shown.
            fragment.customerDetailsList = Response.getJSONArray("customerDetailsList");
            Log.i(" data", String.valueOf(Response));

            JSONObject customerDetails = new JSONObject();

            for (int i = 0; i < fragment.customerDetailsList.length(); i++) {

                JSONObject temp_data1 = fragment.customerDetailsList.getJSONObject(i);

                // getString throws when a key is absent, which skips to the outer catch before any
                // view for this entry is set.
                fragment.customerDetails.put("customerName", temp_data1.getString("customerName"));
                fragment.customerDetails.put("customerId", temp_data1.getString("customerId"));
                fragment.customerDetails.put("managedCustomerId", temp_data1.getString("managedCustomerId"));
                fragment.customerDetails.put("totalPayableAmount", temp_data1.getString("totalPayableAmount"));
                fragment.customerDetails.put("endDate", temp_data1.getString("endDate"));
                fragment.customerDetails.put("previousPendingAmount", temp_data1.getString("previousPendingAmount"));
                fragment.customerDetails.put("monthId", temp_data1.getString("monthId"));
                fragment.customerDetails.put("baseBillAmount", temp_data1.getString("baseBillAmount"));
                fragment.customerDetails.put("taxBillAmount", temp_data1.getString("taxBillAmount"));
                fragment.customerDetails.put("amountCollected", temp_data1.getString("amountCollected"));
                fragment.customerDetails.put("phone", temp_data1.getString("phone"));
                fragment.customerDetails.put("address", temp_data1.getString("address"));
                fragment.customerDetails.put("stbNumber", temp_data1.getString("stbNumber"));
                fragment.customerDetails.put("vcNumber", temp_data1.getString("vcNumber"));
                fragment.customerDetails.put("lastCollectedAmount", temp_data1.getString("lastCollectedAmount"));
                fragment.customerDetails.put("lastCollectedTime", temp_data1.getString("lastCollectedTime"));
                fragment.customerDetails.put("area", temp_data1.getString("area"));

                Log.i("after Modify Pack", fragment.customerDetails.toString());

                fragment.baseBillAmount = temp_data1.getString("baseBillAmount");
                fragment.previousPendingAmount = temp_data1.getString("previousPendingAmount");
                fragment.taxBillAmount = temp_data1.getString("taxBillAmount");
                fragment.endDate = temp_data1.getString("endDate");
                fragment.customerId = temp_data1.getString("customerId");

                // Holds the bill figures for the local store. A failure here is only printed, and
                // the screen is still filled.
                JSONObject ch = new JSONObject();
                try {
                    ch.put("customerId", fragment.customerId);
                    ch.put("totalPayableAmount", fragment.customerDetails.getString("totalPayableAmount"));
                    ch.put("previousPendingAmount", fragment.customerDetails.getString("previousPendingAmount"));
                    ch.put("baseBillAmount", fragment.customerDetails.getString("baseBillAmount"));
                    ch.put("endDate", fragment.endDate);
                    ch.put("lastCollectedAmount", fragment.customerDetails.getString("lastCollectedAmount"));
                    ch.put("taxBillAmount", fragment.customerDetails.getString("taxBillAmount"));
                    ch.put("monthId", fragment.customerDetails.getString("monthId"));

                    LocalDataStore ls = new LocalDataStore(fragment.getContext());
                    ls.openDatabase();
                    ls.updateCustomer(ch);
                    ls.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If a getString fails part way, DashboardFragment still receives this object with
                // the keys put so far.
                JSONObject ch1 = new JSONObject();
                try {
                    ch1.put("customerId", fragment.customerDetails.getString("customerId"));
                    ch1.put("totalPayableAmount", fragment.customerDetails.getString("totalPayableAmount"));
                    ch1.put("endDate", fragment.endDate);
                    ch1.put("baseBillAmount", fragment.baseBillAmount);
                    ch1.put("taxBillAmount", fragment.customerDetails.getString("taxBillAmount"));
                    ch1.put("previousPendingAmount", fragment.customerDetails.getString("previousPendingAmount"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DashboardFragment.replaceCustomerStatus(ch1);

                Log.i(" RESPONSE API", String.valueOf(fragment.customerDetails));

                // Views are looked up in rootView on each entry, so every entry overwrites the
                // same text views.
                TextView cname = rootView.findViewById(R.id.customerNameTextView);
                cname.setText(fragment.customerDetails.getString("customerName"));

                TextView cid = rootView.findViewById(R.id.customerIDTextView);
                cid.setText(fragment.customerDetails.getString("managedCustomerId"));

                TextView vc_id = rootView.findViewById(R.id.vcIdTextView);
                vc_id.setTextIsSelectable(true);
                vc_id.setText(fragment.customerDetails.getString("vcNumber"));

                TextView stb_id = rootView.findViewById(R.id.stbIdTextView);
                stb_id.setText(fragment.customerDetails.getString("stbNumber"));

                TextView customerDetailsEndDate = rootView.findViewById(R.id.customerEndDate);

                // An empty endDate leaves the end-date view untouched.
                try {
                    if (!fragment.customerDetails.getString("endDate").isEmpty()) {
                        // Reads yyyy-MM-dd and writes day, full month name and year. No locale is
                        // given, so the month name follows the device's default locale.
                        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat format = new SimpleDateFormat("dd-MMMM-yyyy");

                        try {
                            // On a parse failure formattedEndDate keeps whatever value it held,
                            // and that value is shown.
                            Date old = formatDate.parse(fragment.customerDetails.getString("endDate"));
                            fragment.formattedEndDate = format.format(old);
                        } catch (Exception e) {
                        }

                        customerDetailsEndDate.setText(fragment.formattedEndDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                TextView cpendamt = rootView.findViewById(R.id.customerPendingAmount);
                // Float.parseFloat throws on non-numeric text, ending the handler. For example,
                // previousPendingAmount 250.5 shows as ₹ 250.50.
                cpendamt.setText(String.format(Locale.US, "₹ %.2f", Float.parseFloat(fragment.customerDetails.getString("previousPendingAmount"))));

                // Bill amounts are only filled in when the month does not match the skipped remainder
                TextView base_bill_amount = rootView.findViewById(R.id.customerBaseBillAmount);
                // For example, monthId 25 gives 25 % 12 = 1. With a remainder of 1 both bill views
                // keep their previous text, while any other remainder fills them.
                if ((Integer.parseInt(fragment.customerDetails.getString("monthId")) % 12) != skipMonthRemainder) {
                    base_bill_amount.setText(String.format(Locale.US, "₹ %.2f", Float.parseFloat(fragment.customerDetails.getString("baseBillAmount"))));                }

                TextView tax_bill_amount = rootView.findViewById(R.id.customerTaxBillAmount);
                if ((Integer.parseInt(fragment.customerDetails.getString("monthId")) % 12) != skipMonthRemainder) {
                    tax_bill_amount.setText(String.format(Locale.US, "₹ %.2f", Float.parseFloat(fragment.customerDetails.getString("taxBillAmount"))));

                }

                // The total is recomputed from the two parts rather than read: base 100 and tax 18
                // give ₹ 118.00, whether or not the base and tax views were filled above.
                float tpa = Float.parseFloat(fragment.customerDetails.getString("baseBillAmount")) + Float.parseFloat(fragment.customerDetails.getString("taxBillAmount"));
                TextView total_payable_amount = rootView.findViewById(R.id.tpa);
                total_payable_amount.setText(String.format(Locale.US, "₹ %.2f", tpa));

                TextView collected_amount = rootView.findViewById(R.id.customerCollectedAmount);
                // Prefixed with (-) in the view, so 50 shows as (-)₹ 50.00.
                collected_amount.setText(String.format(Locale.US, "(-)₹ %.2f", Float.parseFloat(fragment.customerDetails.getString("amountCollected"))));

                TextView tpamt = rootView.findViewById(R.id.customerTotalPayableAmount);
                // totalPayableAmount comes straight from the response and can differ from the
                // recomputed total above.
                tpamt.setText(String.format(Locale.US, "₹ %.2f", Float.parseFloat(fragment.customerDetails.getString("totalPayableAmount"))));

                // The amount input is pre-filled only for a positive totalPayableAmount, so zero
                // or a negative value leaves it as it was.
                if (Float.parseFloat(fragment.customerDetails.getString("totalPayableAmount")) > 0) {
                    amountInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(fragment.customerDetails.getString("totalPayableAmount"))));
                }
                // A techFlag of Y makes the phone input non-clickable and non-focusable. Any other
                // value only sets it clickable and leaves focus as it is.
                if (LocalDataStore.getSetting(fragment.getContext(), "techFlag").equals("Y")) {
                    phoneInput.setClickable(false);
                    phoneInput.setFocusable(false);
                    phoneInput.setFocusableInTouchMode(false);
                } else {
                    phoneInput.setClickable(true);
                }

                // A lock of N freezes the amount input the same way; any other value only sets it
                // clickable.
                if (LocalDataStore.getSetting(fragment.getContext(), "lock").equals("N")) {
                    amountInput.setClickable(false);
                    amountInput.setFocusable(false);
                    amountInput.setFocusableInTouchMode(false);
                } else {
                    amountInput.setClickable(true);
                }

                phoneInput.setText(fragment.customerDetails.getString("phone"));
                phoneInput.setText(fragment.customerDetails.getString("phone"));
                // The validation listener receives this object, giving it the inputs, spinner and
                // context held in the fields.
                submitButton.setOnClickListener(new PaymentValidationClickListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

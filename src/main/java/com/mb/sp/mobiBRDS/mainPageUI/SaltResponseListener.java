/*
 * Handles the salt response for SaltRequestClickListener. On flag "S" it fills the owner's
 * extraDetails with customer data, the returned address and key, fixed payment fields and a
 * generated order ID. If the name is present, it then posts extraDetails to a payment-link
 * endpoint, and PaymentLinkResponseListener and CollectionReportErrorVisibilityListener handle the
 * outcome. On any other flag it shows the owner's layout, hides the progress bar and opens a
 * dialog that closes only through its button. Logged copies have the key masked by redactKey.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class SaltResponseListener implements c.a.b.x {
    @Override
    public void a(Object o) {
        JSONObject response = (JSONObject) o;
        synchronized (this) {
            // The response is logged only through redactKey, so the API_KEY value is not written
            // to this log.
            Log.e("Salt Response", redactKey(response, "API_KEY"));

            try {
                // If the flag is missing, the JSONException is caught at the end, no dialog
                // appears and the progress bar stays as it was.
                if (response.getString("p_out_mssg_flg").equals("S")) {
                    // extraDetails is updated in place. Keys from an earlier call are overwritten
                    // one by one, and any other keys remain.
                    owner.owner.extraDetails.put("address_line_1", response.getString("Address_line"));
                    // Each getString here throws if its key is missing. That stops filling partway
                    // and leaves extraDetails partly updated, with nothing sent.
                    owner.owner.extraDetails.put("amount", owner.owner.customerDetails.getString("totalPayableAmount"));
                    owner.owner.extraDetails.put("api_key", response.getString("API_KEY"));
                    owner.owner.extraDetails.put("city", "Bangalore");
                    owner.owner.extraDetails.put("country", "India");
                    owner.owner.extraDetails.put("currency", "INR");
                    owner.owner.extraDetails.put("description", "online payment");
                    owner.owner.extraDetails.put("email", "customer@mail.example");
                    owner.owner.extraDetails.put("name", owner.owner.customerDetails.getString("customerName"));
                    String orderIDStart = owner.owner.customerDetails.getString("customerId");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
                    String dateTime = dateFormat.format(new Date());
                    // The order ID is "TNP" followed by the customer ID and ten digits for month,
                    // day, hour, minute and second, with no year. For example, customer 1234 at
                    // month 11, day 9, 08:05:07 gives TNP12341109080507.
                    String orderID = "TNP" + orderIDStart + dateTime;
                    owner.owner.extraDetails.put("order_id", orderID);
                    owner.owner.extraDetails.put("phone", owner.owner.customerDetails.getString("phone"));
                    owner.owner.extraDetails.put("return_url", "https://merchant.example/traknpay/response_page.php");
                    owner.owner.extraDetails.put("return_url_failure", "https://merchant.example/traknpay/response_page.php");
                    owner.owner.extraDetails.put("state", "Karnataka");
                    owner.owner.extraDetails.put("udf1", owner.owner.customerDetails.getString("customerId"));
                    owner.owner.extraDetails.put("udf2", LocalDataStore.getSetting(owner.owner.getActivity(), "operatorId"));
                    owner.owner.extraDetails.put("udf3", "rupayee");
                    owner.owner.extraDetails.put("udf4", "0");
                    owner.owner.extraDetails.put("udf5", owner.owner.customerDetails.getString("managedCustomerId"));
                    owner.owner.extraDetails.put("zip_code", "560001");
                    Log.i("Payment_link_request", redactKey(owner.owner.extraDetails, "api_key"));
                    // getString turns a JSON null into the text "null", so this rejects both a
                    // null name and an empty one. In that case nothing is sent and the UI is left
                    // unchanged.
                    if (!owner.owner.extraDetails.getString("name").isEmpty() && !owner.owner.extraDetails.getString("name").equals("null")) {
                        c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(owner.owner.getContext()).getCacheDir());
                        c.a.b.t paymentLinkRequest = new c.a.b.F.l(Request.Method.POST, "https://service-two.example/production/onclickgeneratetraknpaylink", owner.owner.extraDetails, new PaymentLinkResponseListener(SaltResponseListener.this), new CollectionReportErrorVisibilityListener(SaltResponseListener.this));
                        c.a.b.g newDefaultRetryPolicy = new c.a.b.g(30_000, 1, 1.0F);
                        paymentLinkRequest.C(newDefaultRetryPolicy);
                        requestQueue.a(paymentLinkRequest);
                    } //end of if name is empty
                } else {
                    owner.layout.setVisibility(View.VISIBLE);
                    owner.progressBar.setVisibility(View.GONE);
                    androidx.fragment.app.FragmentActivity activity = owner.owner.getActivity();
                    // setCancelable(false) blocks the back key and outside taps, so only the Okay
                    // button closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Error").setMessage("Your account is not enabled for online payment.Please Contact us at 9000000000").setCancelable(false).setPositiveButton("Okay", new NoOpConfirmDialogListener(SaltResponseListener.this));
                    builder.show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    // Text of the JSON with the value under the given key masked, for logging.
    private static String redactKey(JSONObject json, String key) {
        // Works on a copy parsed from the JSON text, so the caller's object keeps its real key. If
        // the key is absent the text is returned unmasked, and a parse failure gives an empty
        // string.
        try {
            JSONObject copy = new JSONObject(json.toString());
            if (copy.has(key)) {
                copy.put(key, "***");
            }
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    SaltResponseListener(SaltRequestClickListener saltRequestClickListener) {
        owner = saltRequestClickListener;
    }

    final SaltRequestClickListener owner;


}

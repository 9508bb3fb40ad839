/*
 * Handles a reply carrying customerDetailsList. For each entry, it copies sixteen string fields
 * into the fragment's customerDetails and writes nine of them to the local database. It then
 * refreshes customerData with the display fields, passes customerData to DashboardFragment and
 * shows a non-cancelable success dialog. The fragment is reached through
 * host.page.outer.outer.fragment, whose customerDetails and customerData persist between replies.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class DeactivateStbResponseListener implements c.a.b.x {
    final FetchAfterStatusResponse host;

    @Override
    public void a(Object obj) {
        // The cast sits outside any try, so a non-JSONObject argument throws ClassCastException to
        // the caller.
        handleDeactivateResponse((JSONObject) obj);
    }

    /**
     * The lock is this listener instance, so only replies given to the same instance are
     * serialized.
     */
    public synchronized void handleDeactivateResponse(JSONObject response) {
        Log.i("Response", response.toString());

        try {
            Log.i(" response", String.valueOf(response));
            // If customerDetailsList is missing or not an array, getJSONArray throws. The outer
            // catch prints it, and no state changes.
            JSONArray details = response.getJSONArray("customerDetailsList");
            if (details.length() == -60000) {
                Log.i("empty", "empty");
            } else {
                new JSONObject();
                // An empty array changes nothing. Each entry overwrites the same keys and repeats
                // the whole save-and-notify sequence, so two entries leave the second entry's
                // values in place and show two success dialogs.
                for (int i = 0; i < details.length(); ++i) {
                    // A missing key in item makes getString throw. Fields copied before it stay in
                    // customerDetails, and the outer catch ends the loop.
                    JSONObject item = details.getJSONObject(i);
                    host.page.outer.outer.fragment.customerDetails.put("customerName", item.getString("customerName"));
                    host.page.outer.outer.fragment.customerDetails.put("customerId", item.getString("customerId"));
                    host.page.outer.outer.fragment.customerDetails.put("managedCustomerId", item.getString("managedCustomerId"));
                    host.page.outer.outer.fragment.customerDetails.put("totalPayableAmount", item.getString("totalPayableAmount"));
                    host.page.outer.outer.fragment.customerDetails.put("endDate", item.getString("endDate"));
                    host.page.outer.outer.fragment.customerDetails.put("previousPendingAmount", item.getString("previousPendingAmount"));
                    host.page.outer.outer.fragment.customerDetails.put("monthId", item.getString("monthId"));
                    host.page.outer.outer.fragment.customerDetails.put("baseBillAmount", item.getString("baseBillAmount"));
                    host.page.outer.outer.fragment.customerDetails.put("taxBillAmount", item.getString("taxBillAmount"));
                    host.page.outer.outer.fragment.customerDetails.put("amountCollected", item.getString("amountCollected"));
                    host.page.outer.outer.fragment.customerDetails.put("phone", item.getString("phone"));
                    host.page.outer.outer.fragment.customerDetails.put("address", item.getString("address"));
                    host.page.outer.outer.fragment.customerDetails.put("stbNumber", item.getString("stbNumber"));
                    host.page.outer.outer.fragment.customerDetails.put("vcNumber", item.getString("vcNumber"));
                    host.page.outer.outer.fragment.customerDetails.put("status", item.getString("status"));
                    host.page.outer.outer.fragment.customerDetails.put("area", item.getString("area"));
                    Log.i("after Modify Pack", host.page.outer.outer.fragment.customerDetails.toString());
                    // customer holds the nine fields passed to updateCustomerDetails.
                    JSONObject customer = new JSONObject();

                    try {
                        customer.put("customerId", host.page.outer.outer.fragment.customerDetails.getString("customerId"));
                        customer.put("customerName", host.page.outer.outer.fragment.customerDetails.getString("customerName"));
                        customer.put("phone", host.page.outer.outer.fragment.customerDetails.getString("phone"));
                        customer.put("address", host.page.outer.outer.fragment.customerDetails.getString("address"));
                        customer.put("endDate", host.page.outer.outer.fragment.customerDetails.getString("endDate"));
                        customer.put("area", host.page.outer.outer.fragment.customerDetails.getString("area"));
                        customer.put("status", host.page.outer.outer.fragment.customerDetails.getString("status"));
                        customer.put("vcNumber", host.page.outer.outer.fragment.customerDetails.getString("vcNumber"));
                        customer.put("stbNumber", host.page.outer.outer.fragment.customerDetails.getString("stbNumber"));
                        customer.put("status", host.page.outer.outer.fragment.customerDetails.getString("status"));
                        LocalDataStore store = new LocalDataStore(host.page.outer.outer.fragment.getContext());
                        // If updateCustomerDetails throws, close is not reached and the inner
                        // catch prints the exception.
                        store.openDatabase();
                        store.updateCustomerDetails(customer);
                        store.close();
                        // customerData must already hold customerId. Otherwise getString throws
                        // after the database write, and no sync or dialog follows.
                        host.page.outer.outer.fragment.customerData.put("customerId", host.page.outer.outer.fragment.customerData.getString("customerId"));
                        host.page.outer.outer.fragment.customerData.put("customerName", host.page.outer.outer.fragment.customerDetails.getString("customerName"));
                        // The address is kept under customerAddress in customerData.
                        host.page.outer.outer.fragment.customerData.put("customerAddress", host.page.outer.outer.fragment.customerDetails.getString("address"));
                        host.page.outer.outer.fragment.customerData.put("phone", host.page.outer.outer.fragment.customerDetails.getString("phone"));
                        host.page.outer.outer.fragment.customerData.put("area", host.page.outer.outer.fragment.customerDetails.getString("area"));
                        host.page.outer.outer.fragment.customerData.put("status", host.page.outer.outer.fragment.customerDetails.getString("status"));
                        host.page.outer.outer.fragment.customerData.put("endDate", host.page.outer.outer.fragment.customerDetails.getString("endDate"));
                        host.page.outer.outer.fragment.customerData.put("vcNumber", host.page.outer.outer.fragment.customerDetails.getString("vcNumber"));
                        host.page.outer.outer.fragment.customerData.put("stbNumber", host.page.outer.outer.fragment.customerDetails.getString("stbNumber"));
                        // Runs only once all nine keys are in customerData.
                        DashboardFragment.syncCustomerUpdate(host.page.outer.outer.fragment.customerData);
                        AlertDialog.Builder builder = new AlertDialog.Builder(host.page.outer.outer.fragment.getContext());
                        // Okay is wired to OkDismissListener, whose onClick does nothing. The
                        // dialog therefore closes through the platform's default handling of the
                        // positive button.
                        builder.setTitle("Sucess").setMessage("STB is Deactivated Sucessfully").setCancelable(false).setPositiveButton("Okay", new OkDismissListener(this)).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Prints failures raised outside the inner try, such as a missing key in the reply or
            // in an entry.
            e.printStackTrace();
        }

    }

    DeactivateStbResponseListener(FetchAfterStatusResponse listener) {
        host = listener;
    }
}

/*
 * Handles a reply carrying "customerDetailsList". Each record's fields are copied into the payment
 * session's customerDetails and scalar fields, written to the local database through
 * LocalDataStore, pushed to DashboardFragment.updateCustomerEntry and confirmed with a
 * non-cancelable "Success" dialog. All shared state is reached through parent.owner.fragment, so
 * that chain, its paymentSession and its progressDialog must be set before the reply arrives. The
 * database is opened before the update and closed after the dialog is shown.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerListHandler implements c.a.b.x {
    final AddPackResponseListener parent;

    CustomerListHandler(AddPackResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Object o) {
        // The argument is cast straight to JSONObject, so any other reply type throws
        // ClassCastException here, outside the handler's try blocks.
        handleCustomerList((JSONObject) o);
    }

    // Stores the returned customer details, saves them locally and refreshes the dashboard entry
    public synchronized void handleCustomerList(JSONObject object) {
        // The method is synchronized on this handler, so two replies delivered to the same
        // instance run one after another instead of interleaving their writes to customerDetails.
        try {
            Log.i(" response", String.valueOf(object));
            // A reply without "customerDetailsList" throws into the outer catch, which only prints
            // the trace, and nothing further runs.
            JSONArray jsonArray = object.getJSONArray("customerDetailsList");
            Log.i(" data", String.valueOf(object));
            // Every record writes the same keys, so after the loop customerDetails,
            // baseBillAmount, endDate and customerId hold the last record's values. Each record
            // also goes through the save-and-dialog steps below. An empty list changes nothing and
            // shows no dialog.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws on any missing key. That ends the whole loop through the outer
                // catch, with the earlier keys of this record already copied.
                parent.owner.fragment.paymentSession.customerDetails.put("customerName", jsonObject.getString("customerName"));
                parent.owner.fragment.paymentSession.customerDetails.put("customerId", jsonObject.getString("customerId"));
                parent.owner.fragment.paymentSession.customerDetails.put("managedCustomerId", jsonObject.getString("managedCustomerId"));
                parent.owner.fragment.paymentSession.customerDetails.put("totalPayableAmount", jsonObject.getString("totalPayableAmount"));
                parent.owner.fragment.paymentSession.customerDetails.put("endDate", jsonObject.getString("endDate"));
                parent.owner.fragment.paymentSession.customerDetails.put("previousPendingAmount", jsonObject.getString("previousPendingAmount"));
                parent.owner.fragment.paymentSession.customerDetails.put("monthId", jsonObject.getString("monthId"));
                parent.owner.fragment.paymentSession.customerDetails.put("baseBillAmount", jsonObject.getString("baseBillAmount"));
                parent.owner.fragment.paymentSession.customerDetails.put("taxBillAmount", jsonObject.getString("taxBillAmount"));
                parent.owner.fragment.paymentSession.customerDetails.put("amountCollected", jsonObject.getString("amountCollected"));
                parent.owner.fragment.paymentSession.customerDetails.put("phone", jsonObject.getString("phone"));
                parent.owner.fragment.paymentSession.customerDetails.put("address", jsonObject.getString("address"));
                parent.owner.fragment.paymentSession.customerDetails.put("stbNumber", jsonObject.getString("stbNumber"));
                parent.owner.fragment.paymentSession.customerDetails.put("vcNumber", jsonObject.getString("vcNumber"));
                parent.owner.fragment.paymentSession.customerDetails.put("lastCollectedAmount", jsonObject.getString("lastCollectedAmount"));
                parent.owner.fragment.paymentSession.customerDetails.put("lastCollectedTime", jsonObject.getString("lastCollectedTime"));
                parent.owner.fragment.paymentSession.customerDetails.put("status", jsonObject.getString("status"));
                parent.owner.fragment.paymentSession.customerDetails.put("area", jsonObject.getString("area"));
                parent.owner.fragment.paymentSession.customerDetails.put("display_field", jsonObject.getString("display_field"));
                Log.i("after Modify Pack", parent.owner.fragment.paymentSession.customerDetails.toString());
                // baseBillAmount, endDate and customerId are also kept as separate session fields.
                // The later steps read endDate and customerId from these fields instead of from
                // customerDetails.
                parent.owner.fragment.paymentSession.baseBillAmount = jsonObject.getString("baseBillAmount");
                jsonObject.getString("previousPendingAmount");
                jsonObject.getString("taxBillAmount");
                parent.owner.fragment.paymentSession.endDate = jsonObject.getString("endDate");
                parent.owner.fragment.paymentSession.customerId = jsonObject.getString("customerId");
                JSONObject updateRecord = new JSONObject();
                try {
                    // updateRecord reads its amounts back out of the customerDetails just filled,
                    // so they match this record. status is forced to "Active" whatever status the
                    // reply carried.
                    updateRecord.put("customerId", parent.owner.fragment.paymentSession.customerId);
                    updateRecord.put("totalPayableAmount", parent.owner.fragment.paymentSession.customerDetails.getString("totalPayableAmount"));
                    updateRecord.put("previousPendingAmount", parent.owner.fragment.paymentSession.customerDetails.getString("previousPendingAmount"));
                    updateRecord.put("baseBillAmount", parent.owner.fragment.paymentSession.customerDetails.getString("baseBillAmount"));
                    updateRecord.put("endDate", parent.owner.fragment.paymentSession.endDate);
                    updateRecord.put("lastCollectedAmount", parent.owner.fragment.paymentSession.customerDetails.getString("lastCollectedAmount"));
                    updateRecord.put("taxBillAmount", parent.owner.fragment.paymentSession.customerDetails.getString("taxBillAmount"));
                    updateRecord.put("monthId", parent.owner.fragment.paymentSession.customerDetails.getString("monthId"));
                    updateRecord.put("status", "Active");
                    // A new LocalDataStore is built on the session's context and opened before
                    // updateCustomerStatusDates. close is the last step, reached only when
                    // everything before it succeeds.
                    LocalDataStore dataStore = new LocalDataStore(parent.owner.fragment.paymentSession.getContext());
                    dataStore.openDatabase();
                    dataStore.updateCustomerStatusDates(updateRecord);
                    // The dashboard record is a smaller set of the same values. If building it
                    // throws, the partly filled object is still passed to updateCustomerEntry.
                    JSONObject dashboardRecord = new JSONObject();
                    try {
                        dashboardRecord.put("customerId", parent.owner.fragment.paymentSession.customerDetails.getString("customerId"));
                        dashboardRecord.put("totalPayableAmount", parent.owner.fragment.paymentSession.customerDetails.getString("totalPayableAmount"));
                        dashboardRecord.put("endDate", parent.owner.fragment.paymentSession.endDate);
                        dashboardRecord.put("status", "Active");
                        dashboardRecord.put("baseBillAmount", parent.owner.fragment.paymentSession.baseBillAmount);
                        dashboardRecord.put("taxBillAmount", parent.owner.fragment.paymentSession.customerDetails.getString("taxBillAmount"));
                        dashboardRecord.put("previousPendingAmount", parent.owner.fragment.paymentSession.customerDetails.getString("previousPendingAmount"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DashboardFragment.updateCustomerEntry(dashboardRecord);
                    // The progress dialog is dismissed before the success dialog appears. The
                    // success dialog can't be cancelled, so its "Okay" button with
                    // DiscountSuccessDialogListener is the way to close it.
                    parent.owner.fragment.progressDialog.dismiss();
                    new AlertDialog.Builder(parent.owner.fragment.paymentSession.getActivity()).setTitle("Success").setMessage("Discount Done")
                            .setCancelable(false).setPositiveButton("Okay", new DiscountSuccessDialogListener(this)).show();
                    dataStore.close();
                } catch (Exception e) {
                    // Failures in the save-and-dialog steps are caught for each record on its own,
                    // so the loop moves on to the next record.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Applies a customer-details response. For each entry of its customerDetailsList it copies the
 * fields into the customer fragment's customerDetails, saves a subset to the local store and
 * mirrors some of them into customerInfo. It then passes customerInfo to
 * DashboardFragment.syncCustomerUpdate, dismisses the dialog and restores the main layout. Every
 * object touched is reached through the fragment.owner.source.dialogHolder chain, so those links
 * must be set before a response arrives. Each entry writes into the same two JSON objects, so with
 * several entries the last one's values remain.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerDetailsListener4 implements c.a.b.x {
    /**
     * Root of the chain used to reach the customer fragment and its dialog; the chain is walked on
     * each access, so links set after construction are seen.
     */
    final MobileDataFetchResponseListener fragment;

    CustomerDetailsListener4(final MobileDataFetchResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final Object response) {
        // The cast sits outside handleCustomerDetails' try, so a response that isn't a JSONObject
        // throws a ClassCastException out of this callback.
        handleCustomerDetails((JSONObject) response);
    }

    /**
     * Synchronized on this listener, so two responses handed to the same instance run one after
     * the other rather than interleaving their writes.
     */
    public synchronized void handleCustomerDetails(final JSONObject response) {
        Log.i("Response", response.toString());
        try {
            Log.i(" response", String.valueOf(response));
            // getJSONArray throws if the key is missing or isn't an array; the outer catch then
            // logs it and nothing is updated.
            final JSONArray customerDetailsList = response.getJSONArray("customerDetailsList");
            if (customerDetailsList.length() == -100) {
                Log.i("empty", "empty");
            } else {
                final JSONObject updateNewDetails = new JSONObject();
                // An empty list runs no iterations, so nothing is stored or synced and the dialog
                // stays open.
                for (int k = 0; k < customerDetailsList.length(); ++k) {
                    final JSONObject detailsObject = customerDetailsList.getJSONObject(k);
                    // A missing key in any of these getString calls throws to the outer catch,
                    // which ends the loop: the current entry keeps the fields copied so far and
                    // later entries are skipped.
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("customerName", detailsObject.getString("customerName"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("customerId", detailsObject.getString("customerId"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("managedCustomerId", detailsObject.getString("managedCustomerId"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("totalPayableAmount", detailsObject.getString("totalPayableAmount"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("endDate", detailsObject.getString("endDate"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("previousPendingAmount", detailsObject.getString("previousPendingAmount"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("monthId", detailsObject.getString("monthId"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("baseBillAmount", detailsObject.getString("baseBillAmount"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("taxBillAmount", detailsObject.getString("taxBillAmount"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("amountCollected", detailsObject.getString("amountCollected"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("phone", detailsObject.getString("phone"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("address", detailsObject.getString("address"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("stbNumber", detailsObject.getString("stbNumber"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("vcNumber", detailsObject.getString("vcNumber"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("status", detailsObject.getString("status"));
                    this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.put("area", detailsObject.getString("area"));
                    Log.i("after Modify Pack", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.toString());
                    // Only customerId, customerName, phone, address, endDate, area, status,
                    // vcNumber and stbNumber go to the local store; the amounts and monthId stay
                    // in customerDetails.
                    final JSONObject updateLocally = new JSONObject();
                    // A failure inside this try skips the rest of the current entry, including the
                    // sync and dismissal, but the loop carries on with the next entry.
                    try {
                        updateLocally.put("customerId", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("customerId"));
                        updateLocally.put("customerName", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("customerName"));
                        updateLocally.put("phone", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("phone"));
                        updateLocally.put("address", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("address"));
                        updateLocally.put("endDate", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("endDate"));
                        updateLocally.put("area", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("area"));
                        updateLocally.put("status", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("status"));
                        updateLocally.put("vcNumber", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("vcNumber"));
                        updateLocally.put("stbNumber", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("stbNumber"));
                        updateLocally.put("status", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("status"));
                        // A new store is opened and closed for every entry, using the customer
                        // fragment's context.
                        final LocalDataStore dbCustomerDetailsUpdate = new LocalDataStore(this.fragment.owner.source.dialogHolder.listHost.customerFragment.getContext());
                        dbCustomerDetailsUpdate.openDatabase();
                        dbCustomerDetailsUpdate.updateCustomerDetails(updateLocally);
                        dbCustomerDetailsUpdate.close();

                        // customerId is re-read from customerInfo itself, so customerInfo must
                        // already hold it; otherwise getString throws after the local update is
                        // written, and this entry's customerInfo update, sync and dismissal are
                        // skipped.
                        this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.put("customerId", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.getString("customerId"));
                        this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.put("customerName", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("customerName"));
                        // customerInfo names this key customerAddress, while customerDetails uses
                        // address.
                        this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.put("customerAddress", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("address"));
                        this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.put("phone", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("phone"));
                        this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.put("area", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("area"));
                        this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.put("status", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("status"));
                        this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.put("endDate", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("endDate"));
                        this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.put("vcNumber", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("vcNumber"));
                        this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo.put("stbNumber", this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerDetails.getString("stbNumber"));

                        // The sync runs only once customerInfo is filled, and the dismissal and
                        // default layout follow it, so a throw from the sync leaves the dialog
                        // open.
                        DashboardFragment.syncCustomerUpdate(this.fragment.owner.source.dialogHolder.listHost.customerFragment.customerInfo);
                        this.fragment.owner.source.dialogHolder.dialog.dismiss();
                        MainActivity.showDefaultLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

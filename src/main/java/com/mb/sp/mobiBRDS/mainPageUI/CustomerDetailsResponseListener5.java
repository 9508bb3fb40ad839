/*
 * Handles the customer-details response that follows an add-pack request. Each entry in
 * customerDetailsList is copied into the fragment's customerDetails object and text fields,
 * recorded as a payment in the local store, pushed to the dashboard entry, and confirmed with a
 * dialog. The fragment is reached through owner.owner.host.fragment, so that chain must be in
 * place before a response arrives. Each entry overwrites the same customerDetails keys, so after a
 * list of several entries the fragment holds the last one, while the store update and dialog run
 * once per entry.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class CustomerDetailsResponseListener5 implements c.a.b.x {
    /**
     * The add-pack handler; its owner supplies both the dialog to dismiss and, through host, the
     * fragment whose state is written.
     */
    final com.mb.sp.mobiBRDS.mainPageUI.AddPackRequestHandler owner;
    CustomerDetailsResponseListener5(com.mb.sp.mobiBRDS.mainPageUI.AddPackRequestHandler owner) {
        this.owner= owner;

    }

    @Override
    public void a(Object response) {
        JSONObject data = (JSONObject)response;

        processCustomerDetails(data);
    }

    /**
     * Synchronized on this listener, so responses delivered to the same instance are processed one
     * at a time; a different listener instance does not share this lock.
     */
    public synchronized void processCustomerDetails(JSONObject data) {
        try {
            JSONArray jsonArray = new JSONArray();
            Log.i(" response", String.valueOf(data));
            // getJSONArray throws if customerDetailsList is missing, which jumps to the outer
            // catch with nothing changed; an empty array skips the loop, so no store update or
            // dialog happens.
            jsonArray = data.getJSONArray("customerDetailsList");
            Log.i(" data", String.valueOf(data));
            JSONObject customerList = new JSONObject();
            for (int lc = 0; lc < jsonArray.length(); lc++) {
                customerList = jsonArray.getJSONObject(lc);
                // Every field is read with getString, which throws on a missing key; a failure
                // partway through leaves the earlier keys of this entry already written into
                // customerDetails and skips the rest of the list.
                owner.owner.host.fragment.customerDetails.put("customerName", customerList.getString("customerName"));
                owner.owner.host.fragment.customerDetails.put("customerId", customerList.getString("customerId"));
                owner.owner.host.fragment.customerDetails.put("managedCustomerId", customerList.getString("managedCustomerId"));
                owner.owner.host.fragment.customerDetails.put("totalPayableAmount", customerList.getString("totalPayableAmount"));
                owner.owner.host.fragment.customerDetails.put("endDate", customerList.getString("endDate"));

                owner.owner.host.fragment.customerDetails.put("previousPendingAmount", customerList.getString("previousPendingAmount"));
                owner.owner.host.fragment.customerDetails.put("monthId", customerList.getString("monthId"));

                owner.owner.host.fragment.customerDetails.put("baseBillAmount", customerList.getString("baseBillAmount"));
                owner.owner.host.fragment.customerDetails.put("taxBillAmount", customerList.getString("taxBillAmount"));
                owner.owner.host.fragment.customerDetails.put("amountCollected", customerList.getString("amountCollected"));
                owner.owner.host.fragment.customerDetails.put("phone", customerList.getString("phone"));
                owner.owner.host.fragment.customerDetails.put("address", customerList.getString("address"));
                owner.owner.host.fragment.customerDetails.put("stbNumber", customerList.getString("stbNumber"));
                owner.owner.host.fragment.customerDetails.put("vcNumber", customerList.getString("vcNumber"));
                owner.owner.host.fragment.customerDetails.put("lastCollectedAmount", customerList.getString("lastCollectedAmount"));
                owner.owner.host.fragment.customerDetails.put("lastCollectedTime", customerList.getString("lastCollectedTime"));
                owner.owner.host.fragment.customerDetails.put("status", customerList.getString("status"));
                owner.owner.host.fragment.customerDetails.put("area",customerList.getString("area"));
                owner.owner.host.fragment.customerDetails.put("display_field",customerList.getString("display_field"));
                Log.i("after Modify Pack", owner.owner.host.fragment.customerDetails.toString());
                // sortText receives the base bill amount, remarkText the end date and baseText the
                // customer ID; the two payloads below read them back.
                owner.owner.host.fragment.sortText = (customerList.getString("baseBillAmount"));
                customerList.getString("previousPendingAmount");

                customerList.getString("taxBillAmount");

                owner.owner.host.fragment.remarkText = (customerList.getString("endDate"));
                owner.owner.host.fragment.baseText = (customerList.getString("customerId"));
                // Payment fields for the local store, with status forced to Active whatever status
                // the server sent.
                JSONObject sendObj = new JSONObject();

                try {
                    sendObj.put("customerId", owner.owner.host.fragment.baseText);
                    sendObj.put("totalPayableAmount", owner.owner.host.fragment.customerDetails.getString("totalPayableAmount"));
                    sendObj.put("previousPendingAmount", owner.owner.host.fragment.customerDetails.getString("previousPendingAmount"));
                    sendObj.put("baseBillAmount", owner.owner.host.fragment.customerDetails.getString("baseBillAmount"));
                    sendObj.put("endDate", owner.owner.host.fragment.remarkText);
                    sendObj.put("lastCollectedAmount", owner.owner.host.fragment.customerDetails.getString("lastCollectedAmount"));
                    sendObj.put("taxBillAmount", owner.owner.host.fragment.customerDetails.getString("taxBillAmount"));
                    sendObj.put("monthId", owner.owner.host.fragment.customerDetails.getString("monthId"));
                    sendObj.put("status", "Active");
                    // A store is opened for each entry and closed at the end of this block, after
                    // the dialog is shown.
                    LocalDataStore ds = new LocalDataStore(owner.owner.host.fragment.getContext());
                    ds.openDatabase();

                    ds.updateCustomerPayment(sendObj);

                    // This record has its own try, so a missing key here still lets the dashboard
                    // update, the dismissal, the dialog and the close run with whatever fields
                    // were added.
                    JSONObject customerObj = new JSONObject();
                    try {
                        customerObj.put("customerId", owner.owner.host.fragment.customerDetails.getString("customerId"));
                        customerObj.put("totalPayableAmount", owner.owner.host.fragment.customerDetails.getString("totalPayableAmount"));
                        customerObj.put("endDate", owner.owner.host.fragment.remarkText);
                        customerObj.put("status", "Active");
                        customerObj.put("baseBillAmount", owner.owner.host.fragment.sortText);
                        customerObj.put("taxBillAmount", owner.owner.host.fragment.customerDetails.getString("taxBillAmount"));
                        customerObj.put("previousPendingAmount", owner.owner.host.fragment.customerDetails.getString("previousPendingAmount"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // activateCustomerEntry is static, so the dashboard update does not go through
                    // the fragment reached via owner.
                    DashboardFragment.activateCustomerEntry(customerObj);
                    // The add-pack dialog is dismissed before the non-cancelable success alert,
                    // which is built on the fragment's activity; getActivity must therefore be
                    // non-null here.
                    owner.owner.dialog.dismiss();

                    new android.app.AlertDialog.Builder(owner.owner.host.fragment.getActivity())
                            .setTitle("Success")
                            .setMessage("Add Balance Done")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new com.mb.sp.mobiBRDS.mainPageUI.NoOpDialogClickListener13(this))
                            .show();

                    ds.close();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Handles the customer-list reply. Each entry of customerDetailsList is first copied into the top
 * fragment's modifyPacks. From there it goes into a new record written through LocalDataStore, and
 * then into the fragment's customerDetails. After that the handler writes STB values held by
 * intermediate holders, swaps in an EditStbFragment, dismisses the holder's dialog and reloads
 * stbPacks from the store. The fragment is reached through the owner's parent chain, so every
 * holder on that chain must still be set when the reply arrives.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerListResponseHandler implements c.a.b.x {
    /**
     * Holder whose parent chain leads to the fragment, to the holders with the STB values, and to
     * the dialog.
     */
    final CustomerPageHolder owner;

    CustomerListResponseHandler(CustomerPageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        // The cast sits outside processCustomerList's catch, so a reply that is not a JSONObject
        // throws here.
        JSONObject result = (JSONObject) response;
        processCustomerList(result);
    }


    /**
     * Synchronized on this handler, so two replies delivered to the same instance are processed
     * one after the other.
     */
    public synchronized void processCustomerList(JSONObject json) {
        Log.i("Response", json.toString());

        try {
            Log.i(" response", String.valueOf(json));
            // getJSONArray throws if the key is missing or is not an array; the outer catch prints
            // the error and nothing is processed.
            JSONArray jsonArray = json.getJSONArray("customerDetailsList");

            if (jsonArray.length() == -100) {
                Log.i("empty", "empty");

            } else {
                new JSONObject();
                // The whole sequence runs once per entry, and modifyPacks is overwritten each
                // time, so after the loop it holds the last entry's values.
                for (int i = 0; i < jsonArray.length(); i++) {


                    JSONObject obj = jsonArray.getJSONObject(i);
                    // These reads sit outside the inner try, so a key missing from any entry
                    // throws to the outer catch and the remaining entries are skipped.
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("customerName", obj.getString("customerName"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("customerId", obj.getString("customerId"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("managedCustomerId", obj.getString("managedCustomerId"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("totalPayableAmount", obj.getString("totalPayableAmount"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("endDate", obj.getString("endDate"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("previousPendingAmount", obj.getString("previousPendingAmount"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("monthId", obj.getString("monthId"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("baseBillAmount", obj.getString("baseBillAmount"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("taxBillAmount", obj.getString("taxBillAmount"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("amountCollected", obj.getString("amountCollected"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("phone", obj.getString("phone"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("address", obj.getString("address"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("stbNumber", obj.getString("stbNumber"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("vcNumber", obj.getString("vcNumber"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("status", obj.getString("status"));
                    owner.parent.parent.parent.parent.parent.fragment.modifyPacks.put("area", obj.getString("area"));
                    Log.i("after Modify Pack", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.toString());

                    // Built from modifyPacks rather than from obj, so the stored row carries
                    // exactly the values just copied.
                    JSONObject customerDetails = new JSONObject();

                    try {
                        customerDetails.put("customerId", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("customerId"));
                        customerDetails.put("customerName", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("customerName"));
                        customerDetails.put("phone", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("phone"));
                        customerDetails.put("address", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("address"));
                        customerDetails.put("endDate", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("endDate"));
                        customerDetails.put("area", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("area"));
                        customerDetails.put("status", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("status"));
                        customerDetails.put("vcNumber", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("vcNumber"));
                        customerDetails.put("stbNumber", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("stbNumber"));
                        customerDetails.put("status", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("status"));
                        // A fresh store is opened for the customer row and closed right after the
                        // update, before the STB write opens its own.
                        LocalDataStore db = new LocalDataStore(owner.parent.parent.parent.parent.parent.fragment.getContext());
                        db.openDatabase();
                        db.updateCustomerDetails(customerDetails);
                        db.close();

                        // customerId keeps the value customerDetails already held; every other
                        // field below comes from modifyPacks.
                        owner.parent.parent.parent.parent.parent.fragment.customerDetails.put("customerId", owner.parent.parent.parent.parent.parent.fragment.customerDetails.getString("customerId"));
                        owner.parent.parent.parent.parent.parent.fragment.customerDetails.put("customerName", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("customerName"));
                        // The key differs here: customerDetails uses customerAddress where
                        // modifyPacks uses address.
                        owner.parent.parent.parent.parent.parent.fragment.customerDetails.put("customerAddress", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("address"));
                        owner.parent.parent.parent.parent.parent.fragment.customerDetails.put("phone", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("phone"));
                        owner.parent.parent.parent.parent.parent.fragment.customerDetails.put("area", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("area"));
                        owner.parent.parent.parent.parent.parent.fragment.customerDetails.put("status", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("status"));
                        owner.parent.parent.parent.parent.parent.fragment.customerDetails.put("endDate", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("endDate"));
                        owner.parent.parent.parent.parent.parent.fragment.customerDetails.put("vcNumber", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("vcNumber"));
                        owner.parent.parent.parent.parent.parent.fragment.customerDetails.put("stbNumber", owner.parent.parent.parent.parent.parent.fragment.modifyPacks.getString("stbNumber"));

                        // The refreshed customerDetails goes to
                        // DashboardFragment.syncCustomerUpdate before the STB row is written.
                        DashboardFragment.syncCustomerUpdate(owner.parent.parent.parent.parent.parent.fragment.customerDetails);

                        JSONObject stbDetails = new JSONObject();
                        // STB values come from holders on the owner's chain, not from the response
                        // entry, so every entry writes the same STB values.
                        stbDetails.put("STB_ID", owner.parent.parent.parent.allstbId);
                        stbDetails.put("VC_NUMBER", owner.parent.parent.allvcNumber);
                        stbDetails.put("STB_NUMBER", owner.parent.parent.allstbNumber);
                        stbDetails.put("SERVICE_STATUS", owner.parent.parent.allserviceStatusStb);

                        LocalDataStore db2 = new LocalDataStore(owner.parent.parent.parent.parent.parent.fragment.getContext());
                        db2.openDatabase();
                        // try/finally closes db2 even when the update, transaction or reload
                        // throws; the exception then reaches the inner catch, and the loop goes on
                        // to the next entry.
                        try {
                            db2.updateStb(stbDetails);

                            androidx.fragment.app.FragmentActivity activity = owner.parent.parent.parent.parent.parent.fragment.getActivity();
                            // For a detached fragment this throws, which skips the transaction,
                            // the dismissal and the reload for this entry but still closes db2.
                            Objects.requireNonNull(activity);
                            androidx.fragment.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                            // EditStbFragment receives the same customerDetails object this method
                            // just updated.
                            EditStbFragment editStbFragment = new EditStbFragment((owner.parent.parent.parent.parent.parent.fragment.customerDetails));
                            ft.replace(R.id.main_activity_customer_fragment, editStbFragment, "check_stb1");
                            ft.commit();
                            // The dialog is dismissed right after commit is requested, without
                            // waiting for the replacement to run.
                            owner.parent.dialog.dismiss();

                            // The reload happens before the finally block, because db2 must still
                            // be open for getStbs.
                            owner.parent.parent.parent.parent.parent.fragment.stbPacks = db2.getStbs();
                            Log.i("jsonArray21", owner.parent.parent.parent.parent.parent.fragment.stbPacks.toString());
                        } finally {
                            db2.close();
                        }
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

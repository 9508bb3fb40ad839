/*
 * a casts the response to a JSONObject and hands it to handleCustomerDetails. For each element of
 * "customerDetailsList", that method copies the fields into the fragment's customerDetails and
 * writes a subset to the local customer table. It then refreshes the fragment's selectedCustomer
 * and passes it to DashboardFragment.syncCustomerUpdate, and updates the STB row using values held
 * by the owner listeners. Finally it opens EditStbFragment, dismisses the owner's dialog and
 * reloads responseArray from getStbs. The fragment is reached as owner.outer.owner.owner.fragment,
 * so this shared state is mutated in place.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerDetailsResponseListener4 implements c.a.b.x {
    final FetchDataResponseListener owner;


    CustomerDetailsResponseListener4(FetchDataResponseListener listener) {
        owner = listener;
    }

    public void a(Object response) {
        handleCustomerDetails((JSONObject) response);
    }

    /**
     * Synchronized on this listener, so two responses delivered to the same instance are handled
     * one after the other.
     */
    public synchronized void handleCustomerDetails(JSONObject response) {

        Log.i("Response", response.toString());
        try {
            Log.i(" response", String.valueOf(response));
            // If the key is missing or not an array, a JSONException goes to the outer catch and
            // nothing is changed.
            JSONArray modifyPackJsonArray = response.getJSONArray("customerDetailsList");
            if (modifyPackJsonArray.length() != -100) {

                JSONObject customerJsonObj = new JSONObject();
                // Each element overwrites the same customerDetails keys. With two elements, the
                // second element's values remain, but each element also runs its own database
                // writes and fragment transaction.
                for (int i = 0; i < modifyPackJsonArray.length(); i++) {
                    JSONObject customerList = (JSONObject) modifyPackJsonArray.getJSONObject(i);
                    // These reads sit outside the inner try. A key missing from one element ends
                    // the whole loop in the outer catch, so later elements are not processed.
                    owner.outer.owner.owner.fragment.customerDetails.put("customerName", customerList.getString("customerName"));
                    owner.outer.owner.owner.fragment.customerDetails.put("customerId", customerList.getString("customerId"));
                    owner.outer.owner.owner.fragment.customerDetails.put("managedCustomerId", customerList.getString("managedCustomerId"));
                    owner.outer.owner.owner.fragment.customerDetails.put("totalPayableAmount", customerList.getString("totalPayableAmount"));
                    owner.outer.owner.owner.fragment.customerDetails.put("endDate", customerList.getString("endDate"));
                    owner.outer.owner.owner.fragment.customerDetails.put("previousPendingAmount", customerList.getString("previousPendingAmount"));
                    owner.outer.owner.owner.fragment.customerDetails.put("monthId", customerList.getString("monthId"));
                    owner.outer.owner.owner.fragment.customerDetails.put("baseBillAmount", customerList.getString("baseBillAmount"));
                    owner.outer.owner.owner.fragment.customerDetails.put("taxBillAmount", customerList.getString("taxBillAmount"));
                    owner.outer.owner.owner.fragment.customerDetails.put("amountCollected", customerList.getString("amountCollected"));
                    owner.outer.owner.owner.fragment.customerDetails.put("phone", customerList.getString("phone"));
                    owner.outer.owner.owner.fragment.customerDetails.put("address", customerList.getString("address"));
                    owner.outer.owner.owner.fragment.customerDetails.put("stbNumber", customerList.getString("stbNumber"));
                    owner.outer.owner.owner.fragment.customerDetails.put("vcNumber", customerList.getString("vcNumber"));
                    owner.outer.owner.owner.fragment.customerDetails.put("status", customerList.getString("status"));
                    owner.outer.owner.owner.fragment.customerDetails.put("area", customerList.getString("area"));
                    Log.i("after Modify Pack", String.valueOf(owner.outer.owner.owner.fragment.customerDetails));
                    // Only the customer-table columns are copied here: ID, name, phone, address,
                    // end date, area, status, VC and STB numbers.
                    JSONObject updateCustomer = new JSONObject();
                    try {
                        updateCustomer.put("customerId", owner.outer.owner.owner.fragment.customerDetails.getString("customerId"));
                        updateCustomer.put("customerName", owner.outer.owner.owner.fragment.customerDetails.getString("customerName"));
                        updateCustomer.put("phone", owner.outer.owner.owner.fragment.customerDetails.getString("phone"));
                        updateCustomer.put("address", owner.outer.owner.owner.fragment.customerDetails.getString("address"));
                        updateCustomer.put("endDate", owner.outer.owner.owner.fragment.customerDetails.getString("endDate"));
                        updateCustomer.put("area", owner.outer.owner.owner.fragment.customerDetails.getString("area"));
                        updateCustomer.put("status", owner.outer.owner.owner.fragment.customerDetails.getString("status"));
                        updateCustomer.put("vcNumber", owner.outer.owner.owner.fragment.customerDetails.getString("vcNumber"));
                        updateCustomer.put("stbNumber", owner.outer.owner.owner.fragment.customerDetails.getString("stbNumber"));
                        updateCustomer.put("status", owner.outer.owner.owner.fragment.customerDetails.getString("status"));
                        // A fresh store is opened and closed around this single update, once per
                        // element.
                        LocalDataStore localDatabaseStore = new LocalDataStore(owner.outer.owner.owner.fragment.getContext());
                        localDatabaseStore.openDatabase();
                        localDatabaseStore.updateCustomerDetails(updateCustomer);
                        localDatabaseStore.close();

                        // Writes back the existing customerId. If selectedCustomer has no such
                        // key, getString throws into the inner catch after the customer-table
                        // write has already happened.
                        owner.outer.owner.owner.fragment.selectedCustomer.put("customerId", owner.outer.owner.owner.fragment.selectedCustomer.getString("customerId"));
                        owner.outer.owner.owner.fragment.selectedCustomer.put("customerName", owner.outer.owner.owner.fragment.customerDetails.getString("customerName"));
                        owner.outer.owner.owner.fragment.selectedCustomer.put("customerAddress", owner.outer.owner.owner.fragment.customerDetails.getString("address"));
                        owner.outer.owner.owner.fragment.selectedCustomer.put("phone", owner.outer.owner.owner.fragment.customerDetails.getString("phone"));
                        owner.outer.owner.owner.fragment.selectedCustomer.put("area", owner.outer.owner.owner.fragment.customerDetails.getString("area"));
                        owner.outer.owner.owner.fragment.selectedCustomer.put("status", owner.outer.owner.owner.fragment.customerDetails.getString("status"));
                        owner.outer.owner.owner.fragment.selectedCustomer.put("endDate", owner.outer.owner.owner.fragment.customerDetails.getString("endDate"));
                        owner.outer.owner.owner.fragment.selectedCustomer.put("vcNumber", owner.outer.owner.owner.fragment.customerDetails.getString("vcNumber"));
                        owner.outer.owner.owner.fragment.selectedCustomer.put("stbNumber", owner.outer.owner.owner.fragment.customerDetails.getString("stbNumber"));
                        DashboardFragment.syncCustomerUpdate(owner.outer.owner.owner.fragment.selectedCustomer);

                        // The STB row is built from fields kept on the owner listeners, not from
                        // the response, so every element writes the same STB values.
                        updateCustomer = new JSONObject();
                        updateCustomer.put("STB_ID", owner.outer.stbId);
                        updateCustomer.put("VC_NUMBER", owner.vcNumber);
                        updateCustomer.put("STB_NUMBER", owner.stbNumber);
                        updateCustomer.put("SERVICE_STATUS", owner.serviceStatus);
                        // This second store stays open after updateStb, because getStbs reads from
                        // it further down.
                        localDatabaseStore = new LocalDataStore(owner.outer.owner.owner.fragment.getContext());
                        localDatabaseStore.openDatabase();
                        localDatabaseStore.updateStb(updateCustomer);


                        androidx.fragment.app.FragmentActivity supportFragmentManager = (androidx.fragment.app.FragmentActivity) owner.outer.owner.owner.fragment.getActivity();
                        // requireNonNull throws if the fragment has no activity; the inner catch
                        // then skips the screen change, the dismissal and the reload.
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = Objects.requireNonNull(supportFragmentManager).getSupportFragmentManager().beginTransaction();
                        // The new screen gets the same selectedCustomer object that was just
                        // filled, and replaces the main customer container under the tag
                        // "check_stb1".
                        androidx.fragment.app.Fragment fragment = new EditStbFragment(owner.outer.owner.owner.fragment.selectedCustomer);
                        fragmentTransaction.replace(R.id.main_activity_customer_fragment, fragment, "check_stb1");
                        fragmentTransaction.commit();
                        owner.outer.dialog.dismiss();
                        // responseArray is replaced with the store's full STB list only after the
                        // transaction is committed and the dialog dismissed.
                        owner.outer.owner.owner.fragment.responseArray = localDatabaseStore.getStbs();
                        Log.i("jsonArray2" + 1, String.valueOf(owner.outer.owner.owner.fragment.responseArray));


                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            } else {
                Log.i("empty","empty");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

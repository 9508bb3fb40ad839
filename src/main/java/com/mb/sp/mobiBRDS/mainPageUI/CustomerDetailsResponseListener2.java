/*
 * For each entry in a reply's customerDetailsList, it copies sixteen string fields into the
 * fragment's updatedCustomer and saves nine of them to the local database. It then refreshes
 * currentCustomer, passes currentCustomer to DashboardFragment, dismisses the dialog held by
 * host.owner and shows the default layout. The fragment is reached through
 * host.owner.outer.fragment, so updatedCustomer and currentCustomer are state the fragment keeps
 * between replies.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerDetailsResponseListener2 implements c.a.b.x {
    final MobileDataFetchListener host;

    CustomerDetailsResponseListener2(MobileDataFetchListener listener) {
        host = listener;
    }

    @Override
    public void a(Object o) {
        // The cast happens outside the try below, so an argument that is not a JSONObject throws
        // ClassCastException to the caller.
        handleCustomerDetails((JSONObject) o);
    }

    /**
     * synchronized locks this listener only, so replies given to the same instance are handled one
     * at a time.
     */
    public synchronized void handleCustomerDetails(JSONObject response) {
        Log.i("Response", response.toString());

        try {
            Log.i(" response", String.valueOf(response));
            // getJSONArray throws if the key is missing or not an array. The outer catch then
            // prints it, and nothing is changed.
            JSONArray details = response.getJSONArray("customerDetailsList");
            if (details.length() == -100) {
                Log.i("empty", "empty");
            } else {
                new JSONObject();
                // An empty array runs no pass and changes nothing. With several entries, each pass
                // overwrites the same keys, so the last entry's values remain, and the database
                // write, dashboard sync, dismissal and layout switch repeat for every entry.
                for (int i = 0; i < details.length(); ++i) {
                    JSONObject item = details.getJSONObject(i);
                    // getString throws on a missing key. That stops this entry partway: fields
                    // already copied stay in updatedCustomer, and the outer catch ends the loop.
                    host.owner.outer.fragment.updatedCustomer.put("customerName", item.getString("customerName"));
                    host.owner.outer.fragment.updatedCustomer.put("customerId", item.getString("customerId"));
                    host.owner.outer.fragment.updatedCustomer.put("managedCustomerId", item.getString("managedCustomerId"));
                    host.owner.outer.fragment.updatedCustomer.put("totalPayableAmount", item.getString("totalPayableAmount"));
                    host.owner.outer.fragment.updatedCustomer.put("endDate", item.getString("endDate"));
                    host.owner.outer.fragment.updatedCustomer.put("previousPendingAmount", item.getString("previousPendingAmount"));
                    host.owner.outer.fragment.updatedCustomer.put("monthId", item.getString("monthId"));
                    host.owner.outer.fragment.updatedCustomer.put("baseBillAmount", item.getString("baseBillAmount"));
                    host.owner.outer.fragment.updatedCustomer.put("taxBillAmount", item.getString("taxBillAmount"));
                    host.owner.outer.fragment.updatedCustomer.put("amountCollected", item.getString("amountCollected"));
                    host.owner.outer.fragment.updatedCustomer.put("phone", item.getString("phone"));
                    host.owner.outer.fragment.updatedCustomer.put("address", item.getString("address"));
                    host.owner.outer.fragment.updatedCustomer.put("stbNumber", item.getString("stbNumber"));
                    host.owner.outer.fragment.updatedCustomer.put("vcNumber", item.getString("vcNumber"));
                    host.owner.outer.fragment.updatedCustomer.put("status", item.getString("status"));
                    host.owner.outer.fragment.updatedCustomer.put("area", item.getString("area"));
                    Log.i("after Modify Pack", host.owner.outer.fragment.updatedCustomer.toString());
                    // customer carries the nine fields handed to updateCustomerDetails.
                    JSONObject customer = new JSONObject();

                    try {
                        customer.put("customerId", host.owner.outer.fragment.updatedCustomer.getString("customerId"));
                        customer.put("customerName", host.owner.outer.fragment.updatedCustomer.getString("customerName"));
                        customer.put("phone", host.owner.outer.fragment.updatedCustomer.getString("phone"));
                        customer.put("address", host.owner.outer.fragment.updatedCustomer.getString("address"));
                        customer.put("endDate", host.owner.outer.fragment.updatedCustomer.getString("endDate"));
                        customer.put("area", host.owner.outer.fragment.updatedCustomer.getString("area"));
                        customer.put("status", host.owner.outer.fragment.updatedCustomer.getString("status"));
                        customer.put("vcNumber", host.owner.outer.fragment.updatedCustomer.getString("vcNumber"));
                        customer.put("stbNumber", host.owner.outer.fragment.updatedCustomer.getString("stbNumber"));
                        customer.put("status", host.owner.outer.fragment.updatedCustomer.getString("status"));
                        LocalDataStore store = new LocalDataStore(host.owner.outer.fragment.getContext());
                        // If updateCustomerDetails throws, close is skipped and the inner catch
                        // prints the error.
                        store.openDatabase();
                        store.updateCustomerDetails(customer);
                        store.close();
                        // getString throws if currentCustomer has no customerId. The database has
                        // already been updated by then, but the refresh, dashboard sync, dismissal
                        // and layout switch are all skipped.
                        host.owner.outer.fragment.currentCustomer.put("customerId", host.owner.outer.fragment.currentCustomer.getString("customerId"));
                        host.owner.outer.fragment.currentCustomer.put("customerName", host.owner.outer.fragment.updatedCustomer.getString("customerName"));
                        // currentCustomer keeps the address under customerAddress, while
                        // updatedCustomer uses address.
                        host.owner.outer.fragment.currentCustomer.put("customerAddress", host.owner.outer.fragment.updatedCustomer.getString("address"));
                        host.owner.outer.fragment.currentCustomer.put("phone", host.owner.outer.fragment.updatedCustomer.getString("phone"));
                        host.owner.outer.fragment.currentCustomer.put("area", host.owner.outer.fragment.updatedCustomer.getString("area"));
                        host.owner.outer.fragment.currentCustomer.put("status", host.owner.outer.fragment.updatedCustomer.getString("status"));
                        host.owner.outer.fragment.currentCustomer.put("endDate", host.owner.outer.fragment.updatedCustomer.getString("endDate"));
                        host.owner.outer.fragment.currentCustomer.put("vcNumber", host.owner.outer.fragment.updatedCustomer.getString("vcNumber"));
                        host.owner.outer.fragment.currentCustomer.put("stbNumber", host.owner.outer.fragment.updatedCustomer.getString("stbNumber"));
                        // Called only after all nine keys are in currentCustomer, so the dashboard
                        // receives the whole refresh at once.
                        DashboardFragment.syncCustomerUpdate(host.owner.outer.fragment.currentCustomer);
                        // Dismissal and the layout switch come last. A failure at any earlier step
                        // in this block leaves the dialog open and the current layout in place.
                        host.owner.dialog.dismiss();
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

package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Response;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class CustomerDetailsResponseListener implements Response.Listener {
    final DataFetchResponseListener owner;

    CustomerDetailsResponseListener(DataFetchResponseListener dataFetchResponseListener) {
        this.owner = dataFetchResponseListener;
    }

    @Override
    public void onResponse(Object o) {
        this.handleCustomerDetails((JSONObject) o);
    }

    /**
     * Synchronized on this listener, so two calls on the same instance do not interleave their
     * writes to the fragment's customerDetails and customer.
     */
    public synchronized void handleCustomerDetails(JSONObject response) {
        Log.i("Response", response.toString());

        try {
            Log.i(" response", String.valueOf(response));
            // A missing or non-array "customerDetailsList" throws here, and nothing is updated.
            this.owner.owner.owner.fragment.customerDetailsList = response.getJSONArray("customerDetailsList");

            if (this.owner.owner.owner.fragment.customerDetailsList.length() == -100) {
                Log.i("empty", "empty");
                LocalDataStore localDataStore = new LocalDataStore(this.owner.owner.owner.fragment.m());
                localDataStore.openDatabase();
                localDataStore.deleteCustomer(this.owner.owner.owner.fragment.customer);
                localDataStore.close();
                DashboardFragment.removeCustomerEntry(this.owner.owner.owner.fragment.customer);
            } else {
                new JSONObject();

                // Every element writes the same keys into one customerDetails object, so with
                // several elements the last one wins. The database and dashboard are still updated
                // once per element.
                for (int i1 = 0; i1 < this.owner.owner.owner.fragment.customerDetailsList.length(); ++i1) {
                    JSONObject customer = this.owner.owner.owner.fragment.customerDetailsList.getJSONObject(i1);
                    // These getString calls sit outside the inner try. A missing key aborts the
                    // whole loop through the outer catch and leaves customerDetails partly
                    // overwritten.
                    this.owner.owner.owner.fragment.customerDetails.put("customerName", customer.getString("customerName"));
                    this.owner.owner.owner.fragment.customerDetails.put("customerId", customer.getString("customerId"));
                    this.owner.owner.owner.fragment.customerDetails.put("managedCustomerId", customer.getString("managedCustomerId"));
                    this.owner.owner.owner.fragment.customerDetails.put("totalPayableAmount", customer.getString("totalPayableAmount"));
                    this.owner.owner.owner.fragment.customerDetails.put("endDate", customer.getString("endDate"));
                    this.owner.owner.owner.fragment.customerDetails.put("previousPendingAmount", customer.getString("previousPendingAmount"));
                    this.owner.owner.owner.fragment.customerDetails.put("monthId", customer.getString("monthId"));
                    this.owner.owner.owner.fragment.customerDetails.put("baseBillAmount", customer.getString("baseBillAmount"));
                    this.owner.owner.owner.fragment.customerDetails.put("taxBillAmount", customer.getString("taxBillAmount"));
                    this.owner.owner.owner.fragment.customerDetails.put("amountCollected", customer.getString("amountCollected"));
                    this.owner.owner.owner.fragment.customerDetails.put("phone", customer.getString("phone"));
                    this.owner.owner.owner.fragment.customerDetails.put("address", customer.getString("address"));
                    this.owner.owner.owner.fragment.customerDetails.put("stbNumber", customer.getString("stbNumber"));
                    this.owner.owner.owner.fragment.customerDetails.put("vcNumber", customer.getString("vcNumber"));
                    this.owner.owner.owner.fragment.customerDetails.put("status", customer.getString("status"));
                    this.owner.owner.owner.fragment.customerDetails.put("area", customer.getString("area"));
                    Log.i("after Modify Pack", this.owner.owner.owner.fragment.customerDetails.toString());
                    JSONObject customerObject = new JSONObject();

                    try {
                        // Only identity, contact, status and device fields go to the local store;
                        // the amounts stay in customerDetails.
                        customerObject.put("customerId", this.owner.owner.owner.fragment.customerDetails.getString("customerId"));
                        customerObject.put("customerName", this.owner.owner.owner.fragment.customerDetails.getString("customerName"));
                        customerObject.put("phone", this.owner.owner.owner.fragment.customerDetails.getString("phone"));
                        customerObject.put("address", this.owner.owner.owner.fragment.customerDetails.getString("address"));
                        customerObject.put("endDate", this.owner.owner.owner.fragment.customerDetails.getString("endDate"));
                        customerObject.put("area", this.owner.owner.owner.fragment.customerDetails.getString("area"));
                        customerObject.put("status", this.owner.owner.owner.fragment.customerDetails.getString("status"));
                        customerObject.put("vcNumber", this.owner.owner.owner.fragment.customerDetails.getString("vcNumber"));
                        customerObject.put("stbNumber", this.owner.owner.owner.fragment.customerDetails.getString("stbNumber"));
                        LocalDataStore localDataStore = new LocalDataStore(this.owner.owner.owner.fragment.m());
                        localDataStore.openDatabase();
                        localDataStore.updateCustomerDetails(customerObject);
                        localDataStore.close();
                        // Rewrites customerId with its own value. getString throws if the customer
                        // has none, which skips the rest for this element.
                        this.owner.owner.owner.fragment.customer.put("customerId", this.owner.owner.owner.fragment.customer.getString("customerId"));
                        // Name, address and phone come from the edit inputs, not the response. The
                        // address is stored under "customerAddress" here but under "address" in
                        // customerObject.
                        this.owner.owner.owner.fragment.customer.put("customerName", this.owner.owner.owner.nameInput.getText().toString());
                        this.owner.owner.owner.fragment.customer.put("customerAddress", this.owner.owner.owner.addressInput.getText().toString());
                        this.owner.owner.owner.fragment.customer.put("phone", this.owner.owner.owner.phoneInput.getText().toString());
                        // The area comes from selectedArea rather than the response.
                        this.owner.owner.owner.fragment.customer.put("area", this.owner.owner.owner.fragment.selectedArea);
                        // Status, end date and device numbers are taken from the response.
                        this.owner.owner.owner.fragment.customer.put("status", this.owner.owner.owner.fragment.customerDetails.getString("status"));
                        this.owner.owner.owner.fragment.customer.put("endDate", this.owner.owner.owner.fragment.customerDetails.getString("endDate"));
                        this.owner.owner.owner.fragment.customer.put("vcNumber", this.owner.owner.owner.fragment.customerDetails.getString("vcNumber"));
                        this.owner.owner.owner.fragment.customer.put("stbNumber", this.owner.owner.owner.fragment.customerDetails.getString("stbNumber"));
                        DashboardFragment.syncCustomerUpdate(this.owner.owner.owner.fragment.customer);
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

/*
 * Takes a customer-details reply, copies its fields into a fragment's customerDetails object,
 * writes a subset to the local database, and pushes a merged customer record to DashboardFragment.
 * Which fragment and which merge rules apply depend on the constructor used: one built from a
 * DataFetchResponseListener reaches its fragment through three owner links, one built from a
 * DataFetchListener goes through host.holder.fragment. Both callback methods funnel into
 * handleCustomerDetails, which sends host-built listeners on to handleFetchedDetails.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Response;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles response from customer details api and saves the data to local storage and updates the ui
 */
class CustomerDetailsResponseListener implements Response.Listener, c.a.b.x {
    /**
     * Set only by the first constructor and null when host is set, so exactly one of the two
     * fields is non-null.
     */
    final DataFetchResponseListener owner;
    /**
     * Set only by the second constructor; its presence alone picks the handleFetchedDetails path.
     */
    final DataFetchListener host;

    CustomerDetailsResponseListener(DataFetchResponseListener dataFetchResponseListener) {
        this.owner = dataFetchResponseListener;
        this.host = null;
    }

    CustomerDetailsResponseListener(DataFetchListener host) {
        this.host = host;
        this.owner = null;
    }

    /**
     * The cast throws ClassCastException for any reply that is not a JSONObject, before either
     * handler runs.
     */
    @Override
    public void onResponse(Object o) {
        this.handleCustomerDetails((JSONObject) o);
    }

    /**
     * Same path as onResponse: cast, then handleCustomerDetails.
     */
    @Override
    public void a(Object response) {
        handleCustomerDetails((JSONObject) response);
    }

    /**
     * Synchronized on this listener; the nested call to handleFetchedDetails also locks this,
     * which does not block because Java monitors are reentrant.
     */
    public synchronized void handleCustomerDetails(JSONObject response) {
        // A listener made for DataFetchListener handles the reply as that caller needs it.
        if (host != null) {
            handleFetchedDetails(response);
            return;
        }
        Log.i("Response", response.toString());

        try {
            Log.i(" response", String.valueOf(response));
            // The array is kept on the fragment as well as read here; a reply without
            // customerDetailsList throws and the outer catch ends the method with nothing written.
            this.owner.owner.owner.fragment.customerDetailsList = response.getJSONArray("customerDetailsList");

            if (this.owner.owner.owner.fragment.customerDetailsList.length() == -100) {
                Log.i("empty", "empty");
                LocalDataStore localDataStore = new LocalDataStore(this.owner.owner.owner.fragment.getContext());
                localDataStore.openDatabase();
                // This branch removes the customer from the local database and from the dashboard
                // instead of updating it.
                localDataStore.deleteCustomer(this.owner.owner.owner.fragment.customer);
                localDataStore.close();
                DashboardFragment.removeCustomerEntry(this.owner.owner.owner.fragment.customer);
            } else {
                new JSONObject();

                // Every entry overwrites the same customerDetails object, so with two entries the
                // second one's values are what remain; each entry also triggers its own database
                // write and dashboard sync.
                for (int i1 = 0; i1 < this.owner.owner.owner.fragment.customerDetailsList.length(); ++i1) {
                    JSONObject customer = this.owner.owner.owner.fragment.customerDetailsList.getJSONObject(i1);
                    // These 16 copies sit outside the inner try, so a missing key in any entry
                    // throws to the outer catch and skips that entry and all later ones.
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
                    // Only nine of the sixteen fields go to the local store; the seven amount,
                    // month and managed-id fields stay in customerDetails only.
                    JSONObject customerObject = new JSONObject();

                    try {
                        customerObject.put("customerId", this.owner.owner.owner.fragment.customerDetails.getString("customerId"));
                        customerObject.put("customerName", this.owner.owner.owner.fragment.customerDetails.getString("customerName"));
                        customerObject.put("phone", this.owner.owner.owner.fragment.customerDetails.getString("phone"));
                        customerObject.put("address", this.owner.owner.owner.fragment.customerDetails.getString("address"));
                        customerObject.put("endDate", this.owner.owner.owner.fragment.customerDetails.getString("endDate"));
                        customerObject.put("area", this.owner.owner.owner.fragment.customerDetails.getString("area"));
                        customerObject.put("status", this.owner.owner.owner.fragment.customerDetails.getString("status"));
                        customerObject.put("vcNumber", this.owner.owner.owner.fragment.customerDetails.getString("vcNumber"));
                        customerObject.put("stbNumber", this.owner.owner.owner.fragment.customerDetails.getString("stbNumber"));
                        LocalDataStore localDataStore = new LocalDataStore(this.owner.owner.owner.fragment.getContext());
                        localDataStore.openDatabase();
                        localDataStore.updateCustomerDetails(customerObject);
                        localDataStore.close();
                        // The customer keeps its existing id, while name, address and phone come
                        // from what was typed in the owner's input fields rather than from the
                        // reply; area comes from the fragment's selectedArea.
                        this.owner.owner.owner.fragment.customer.put("customerId", this.owner.owner.owner.fragment.customer.getString("customerId"));
                        this.owner.owner.owner.fragment.customer.put("customerName", this.owner.owner.owner.nameInput.getText().toString());
                        // The dashboard record uses the key customerAddress where customerDetails
                        // uses address.
                        this.owner.owner.owner.fragment.customer.put("customerAddress", this.owner.owner.owner.addressInput.getText().toString());
                        this.owner.owner.owner.fragment.customer.put("phone", this.owner.owner.owner.phoneInput.getText().toString());
                        this.owner.owner.owner.fragment.customer.put("area", this.owner.owner.owner.fragment.selectedArea);
                        // Status, end date and the two device numbers do come from the reply.
                        this.owner.owner.owner.fragment.customer.put("status", this.owner.owner.owner.fragment.customerDetails.getString("status"));
                        this.owner.owner.owner.fragment.customer.put("endDate", this.owner.owner.owner.fragment.customerDetails.getString("endDate"));
                        this.owner.owner.owner.fragment.customer.put("vcNumber", this.owner.owner.owner.fragment.customerDetails.getString("vcNumber"));
                        this.owner.owner.owner.fragment.customer.put("stbNumber", this.owner.owner.owner.fragment.customerDetails.getString("stbNumber"));
                        // Runs only if every step above in this inner try succeeded; a failure
                        // here is printed and the loop moves on to the next entry.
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

    /**
     * Host path: the same 16-field copy into host.holder.fragment.customerDetails, but the local
     * write uses updateCustomerStatusDates and the dashboard record takes every field from the
     * reply, not from form inputs.
     */
    public synchronized void handleFetchedDetails(JSONObject response){
        Log.i("Response",response.toString());
        try{
            Log.i(" response", String.valueOf(response));
            JSONArray jsonArray = response.getJSONArray("customerDetailsList");
            if(jsonArray.length() == -100){
                Log.i("empty","empty");
            }else{
                JSONObject jsonObject = new JSONObject();
                for (int i=0; i<jsonArray.length(); i++){
                    // Each entry replaces jsonObject and overwrites customerDetails, as in the
                    // other path; a missing key again throws to the outer catch and stops the
                    // loop.
                    jsonObject = jsonArray.getJSONObject(i);

                    //Updating the customer details json with data received from api response
                    host.holder.fragment.customerDetails.put("customerName", jsonObject.getString("customerName"));
                    host.holder.fragment.customerDetails.put("customerId", jsonObject.getString("customerId"));
                    host.holder.fragment.customerDetails.put("managedCustomerId", jsonObject.getString("managedCustomerId"));
                    host.holder.fragment.customerDetails.put("totalPayableAmount", jsonObject.getString("totalPayableAmount"));
                    host.holder.fragment.customerDetails.put("endDate", jsonObject.getString("endDate"));
                    host.holder.fragment.customerDetails.put("previousPendingAmount", jsonObject.getString("previousPendingAmount"));
                    host.holder.fragment.customerDetails.put("monthId", jsonObject.getString("monthId"));
                    host.holder.fragment.customerDetails.put("baseBillAmount", jsonObject.getString("baseBillAmount"));
                    host.holder.fragment.customerDetails.put("taxBillAmount", jsonObject.getString("taxBillAmount"));
                    host.holder.fragment.customerDetails.put("amountCollected", jsonObject.getString("amountCollected"));
                    host.holder.fragment.customerDetails.put("phone", jsonObject.getString("phone"));
                    host.holder.fragment.customerDetails.put("address", jsonObject.getString("address"));
                    host.holder.fragment.customerDetails.put("stbNumber", jsonObject.getString("stbNumber"));
                    host.holder.fragment.customerDetails.put("vcNumber", jsonObject.getString("vcNumber"));
                    host.holder.fragment.customerDetails.put("status", jsonObject.getString("status"));
                    host.holder.fragment.customerDetails.put("area", jsonObject.getString("area"));

                    Log.i("after Modify Pack", host.holder.fragment.customerDetails.toString());

                    //save customer details to local DB
                    JSONObject customer = new JSONObject();
                    try {
                        customer.put("customerId",host.holder.fragment.customerDetails.getString("customerId"));
                        customer.put("customerName", host.holder.fragment.customerDetails.getString("customerName"));
                        customer.put("phone", host.holder.fragment.customerDetails.getString("phone"));
                        customer.put("address", host.holder.fragment.customerDetails.getString("address"));
                        customer.put("endDate", host.holder.fragment.customerDetails.getString("endDate"));
                        customer.put("area", host.holder.fragment.customerDetails.getString("area"));
                        customer.put("status", host.holder.fragment.customerDetails.getString("status"));
                        customer.put("vcNumber", host.holder.fragment.customerDetails.getString("vcNumber"));
                        customer.put("stbNumber", host.holder.fragment.customerDetails.getString("stbNumber"));
                        customer.put("status", host.holder.fragment.customerDetails.getString("status"));

                        // Each entry gets its own LocalDataStore, opened, written and closed
                        // within that entry.
                        LocalDataStore localDataStore = new LocalDataStore(host.holder.fragment.getContext());
                        localDataStore.openDatabase();
                        localDataStore.updateCustomerStatusDates(customer);

                        localDataStore.close();

                        // selectedCustomer must already hold customerId; getString throws
                        // otherwise and the inner catch skips the sync and layout change for this
                        // entry.
                        host.holder.fragment.selectedCustomer.put("customerId", host.holder.fragment.selectedCustomer.getString("customerId"));
                        host.holder.fragment.selectedCustomer.put("customerName", host.holder.fragment.customerDetails.getString("customerName"));
                        // Stored under customerAddress, taken from the reply's address field.
                        host.holder.fragment.selectedCustomer.put("customerAddress", host.holder.fragment.customerDetails.getString("address"));
                        host.holder.fragment.selectedCustomer.put("phone", host.holder.fragment.customerDetails.getString("phone"));
                        host.holder.fragment.selectedCustomer.put("area", host.holder.fragment.customerDetails.getString("area"));
                        host.holder.fragment.selectedCustomer.put("status", host.holder.fragment.customerDetails.getString("status"));

                        host.holder.fragment.selectedCustomer.put("endDate", host.holder.fragment.customerDetails.getString("endDate"));
                        host.holder.fragment.selectedCustomer.put("vcNumber", host.holder.fragment.customerDetails.getString("vcNumber"));
                        host.holder.fragment.selectedCustomer.put("stbNumber", host.holder.fragment.customerDetails.getString("stbNumber"));

                        DashboardFragment.syncCustomerUpdate(host.holder.fragment.selectedCustomer);

                        // Inside the loop, so the default layout is restored once per successful
                        // entry, after that entry's dashboard sync.
                        MainActivity.showDefaultLayout();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

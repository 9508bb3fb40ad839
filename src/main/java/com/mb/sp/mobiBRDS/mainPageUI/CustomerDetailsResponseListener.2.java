package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles response from customer details api and saves the data to local storage and updates the ui
 */
class CustomerDetailsResponseListener implements c.a.b.x {
    /**
     * host leads to the fragment whose customerDetails and selectedCustomer objects this listener
     * overwrites.
     */
    final DataFetchListener host;

    CustomerDetailsResponseListener(DataFetchListener host) {
        this.host = host;
    }

    /**
     * The response must be a JSONObject, otherwise the cast throws ClassCastException before any
     * handling.
     */
    @Override
    public void a(Object response) {
        handleCustomerDetails((JSONObject) response);
    }

    /**
     * Every element of "customerDetailsList" overwrites the same customerDetails fields, so the
     * last element wins in memory, while each element is saved locally and synced in turn.
     * Synchronized, so two responses on one listener never interleave.
     */
    public synchronized void handleCustomerDetails(JSONObject response){
        Log.i("Response",response.toString());
        try{
            Log.i(" response", String.valueOf(response));
            // A missing or non-array "customerDetailsList" throws here, and the outer catch only
            // logs it, so nothing is updated.
            JSONArray jsonArray = response.getJSONArray("customerDetailsList");
            if(jsonArray.length() == -100){
                Log.i("empty","empty");
            }else{
                JSONObject jsonObject = new JSONObject();
                // An empty array skips the loop and leaves customerDetails and the layout
                // untouched.
                for (int i=0; i<jsonArray.length(); i++){
                    // getString coerces non-string values such as numbers to text, so a
                    // "totalPayableAmount" of 250 is stored as "250". A missing key throws and the
                    // outer catch drops the remaining elements.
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
                    // A failure while saving or syncing one element is logged here and the loop
                    // moves on to the next element.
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

                        LocalDataStore localDataStore = new LocalDataStore(host.holder.fragment.m());
                        localDataStore.open();
                        localDataStore.saveCustomer(customer);

                        localDataStore.close();

                        // selectedCustomer keeps its own customerId; the other fields come from
                        // customerDetails, with "address" stored under "customerAddress".
                        host.holder.fragment.selectedCustomer.put("customerId", host.holder.fragment.selectedCustomer.getString("customerId"));
                        host.holder.fragment.selectedCustomer.put("customerName", host.holder.fragment.customerDetails.getString("customerName"));
                        host.holder.fragment.selectedCustomer.put("customerAddress", host.holder.fragment.customerDetails.getString("address"));
                        host.holder.fragment.selectedCustomer.put("phone", host.holder.fragment.customerDetails.getString("phone"));
                        host.holder.fragment.selectedCustomer.put("area", host.holder.fragment.customerDetails.getString("area"));
                        host.holder.fragment.selectedCustomer.put("status", host.holder.fragment.customerDetails.getString("status"));

                        host.holder.fragment.selectedCustomer.put("endDate", host.holder.fragment.customerDetails.getString("endDate"));
                        host.holder.fragment.selectedCustomer.put("vcNumber", host.holder.fragment.customerDetails.getString("vcNumber"));
                        host.holder.fragment.selectedCustomer.put("stbNumber", host.holder.fragment.customerDetails.getString("stbNumber"));

                        // Runs once per element, and only after that element has been saved
                        // locally.
                        DashboardFragment.syncCustomerUpdate(host.holder.fragment.selectedCustomer);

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

/*
 * When its request answers, logs the response and sends a second request that updates the
 * customer's name and phone. The payload holds one record whose customer_details combine ids from
 * host.owner.customer, the text in host's name and phone inputs, the operatorId setting and fixed
 * flag values. It goes to a fixed URL through host.requestQueue, with DataFetchResponseListener
 * and EditCustomerErrorToast as callbacks. Both fields refer to the same listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles response from manage customer data api
 * noted that a payload is sent to the api for posting customer data (name, phone number)
 */
class ManageCustomerResponseHandler implements c.a.b.x {
    final CustomerEditClickListener host;
    final CustomerEditClickListener owner;

    ManageCustomerResponseHandler(CustomerEditClickListener host) {
        this.host = host;
        this.owner = host;
    }

    @Override
    public void a(Object response) {
        JSONObject responseObj = (JSONObject) response;
        handleManageCustomerApiRes(responseObj);
    }

    private synchronized void handleManageCustomerApiRes(JSONObject response){
        Log.i("Response",response.toString());

        JSONObject data;
        try {

            // ip Payload
            JSONArray records  = new JSONArray();
            JSONObject record = new JSONObject();
            JSONObject customer = new JSONObject();
            //IP Payload for Customer Details
            customer.put("customer_id", host.owner.customer.getString("managedCustomerId"));
            customer.put("customer_number", host.owner.customer.getString("customerId"));
            customer.put("first_name", host.nameInput.getText().toString());
            customer.put("last_name", "");
            customer.put("phone", host.phoneInput.getText().toString());
            customer.put("email", "");
            customer.put("active", "Y");
            customer.put("dmlType", "U");
            customer.put("owner_id", LocalDataStore.getSetting(host.owner.getContext(), "operatorId"));
            customer.put("recordType", "E");
            customer.put("sourcedb", "examplepay");


            //Add Customer Details to record
            record.put("customer_details", customer);
            //Add Record to records
            records.put(record);

            data = new JSONObject();
            data.put("records", records);

            Log.i("records", data.toString());

        }catch (Exception e){
            e.printStackTrace();
            // This return also makes data definitely assigned for the request built below.
            return;
        }

        //Request Server
        try {
            String url="https://customer-api.example/prod/b2c_manageOnlineCustomer";
            header_jsonObject_request customerRequest =new header_jsonObject_request(this,1,url,data,new DataFetchResponseListener(this),new EditCustomerErrorToast(this));
            host.requestQueue.a(customerRequest);

        }catch (Exception e){
        }
    }
}

/*
 * Takes a response with a customerDetailsList array and handles each entry in turn. It copies the
 * entry's fields into the fragment's customerData, reached through owner.owner.owner.owner, stores
 * that object with insertCustomer, adds it to the dashboard and returns MainActivity to its
 * default layout. The same customerData object is reused for every entry, so each iteration
 * overwrites the previous entry's fields before inserting. A missing field or a malformed response
 * stops the remaining entries and is only printed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerDetailsResponseListener6 implements c.a.b.x {
    final OperatorPackListener owner;

    CustomerDetailsResponseListener6(OperatorPackListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(final Object response) {

       // The cast is unchecked, so a response that is not a JSONObject throws ClassCastException
       // here, outside the synchronized method and its catch.
       storeCustomerDetails((JSONObject)response);
    }

    /**
     * Synchronized on this listener instance, so two responses delivered to the same listener are
     * stored one after the other.
     */
    public synchronized void storeCustomerDetails(final JSONObject response) {


            try {

                Log.i(" response", String.valueOf(response));

                // getJSONArray throws when the key is absent; the catch then ends the method
                // without touching customerData.
                JSONArray customerDetailsList = response.getJSONArray("customerDetailsList");
                JSONObject data=response;
                Log.i(" data", String.valueOf(data));
                JSONObject eachCustomer = new JSONObject();

                for (int i = 0; i < customerDetailsList.length(); i++) {
                    JSONObject Pack_Details = customerDetailsList.getJSONObject(i);
                    // customerName is written twice, under customerName and low_name, and
                    // display_field is stored as user_pref. getString throws on any absent key,
                    // which leaves customerData partly updated for that entry and skips its
                    // insert.
                    owner.owner.owner.owner.fragment.customerData.put("customerName", Pack_Details.getString("customerName"));
                    owner.owner.owner.owner.fragment.customerData.put("low_name", Pack_Details.getString("customerName"));
                    owner.owner.owner.owner.fragment.customerData.put("customerId", Pack_Details.getString("customerId"));
                    owner.owner.owner.owner.fragment.customerData.put("managedCustomerId",Pack_Details.getString("managedCustomerId"));
                    owner.owner.owner.owner.fragment.customerData.put("totalPayableAmount",Pack_Details.getString("totalPayableAmount"));
                    owner.owner.owner.owner.fragment.customerData.put("endDate",Pack_Details.getString("endDate"));
                    owner.owner.owner.owner.fragment.customerData.put("previousPendingAmount",Pack_Details.getString("previousPendingAmount"));
                    owner.owner.owner.owner.fragment.customerData.put("monthId",Pack_Details.getString("monthId"));
                    owner.owner.owner.owner.fragment.customerData.put("baseBillAmount",Pack_Details.getString("baseBillAmount"));
                    owner.owner.owner.owner.fragment.customerData.put("taxBillAmount",Pack_Details.getString("taxBillAmount"));
                    owner.owner.owner.owner.fragment.customerData.put("amountCollected",Pack_Details.getString("amountCollected"));
                    owner.owner.owner.owner.fragment.customerData.put("phone",Pack_Details.getString("phone"));
                    owner.owner.owner.owner.fragment.customerData.put("address",Pack_Details.getString("address"));
                    owner.owner.owner.owner.fragment.customerData.put("stbNumber",Pack_Details.getString("stbNumber"));
                    owner.owner.owner.owner.fragment.customerData.put("vcNumber",Pack_Details.getString("vcNumber"));
                    owner.owner.owner.owner.fragment.customerData.put("status",Pack_Details.getString("status"));
                    owner.owner.owner.owner.fragment.customerData.put("aliasName",Pack_Details.getString("aliasName"));
                    owner.owner.owner.owner.fragment.customerData.put("GSTIN",Pack_Details.getString("GSTIN"));
                    owner.owner.owner.owner.fragment.customerData.put("user_pref",Pack_Details.getString("display_field"));
                    owner.owner.owner.owner.fragment.customerData.put("stb_id",Pack_Details.getString("stb_id"));
                    owner.owner.owner.owner.fragment.customerData.put("accountId",Pack_Details.getString("accountId"));
                    owner.owner.owner.owner.fragment.customerData.put("agreement_no",Pack_Details.getString("agreement_no"));
                    owner.owner.owner.owner.fragment.customerData.put("city",Pack_Details.getString("city"));
                    owner.owner.owner.owner.fragment.customerData.put("lastCollectedAmount",Pack_Details.getString("lastCollectedAmount"));
                    owner.owner.owner.owner.fragment.customerData.put("lastCollectedTime",Pack_Details.getString("lastCollectedTime"));
                    owner.owner.owner.owner.fragment.customerData.put("area",Pack_Details.getString("area"));

                    Log.i("after Modify Pack", String.valueOf(owner.owner.owner.owner.fragment.customerData));

                    // A new LocalDataStore is opened and closed for each entry, so a list of three
                    // customers opens the database three times.
                    LocalDataStore localdb = new LocalDataStore(owner.owner.owner.owner.fragment.getContext());
                    localdb.openDatabase();
                    localdb.insertCustomer(owner.owner.owner.owner.fragment.customerData);
                    localdb.close();
                    // addCustomerEntry and showDefaultLayout run after every insert rather than
                    // once after the loop.
                    DashboardFragment.addCustomerEntry(owner.owner.owner.owner.fragment.customerData);
                    MainActivity.showDefaultLayout();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

    }
}

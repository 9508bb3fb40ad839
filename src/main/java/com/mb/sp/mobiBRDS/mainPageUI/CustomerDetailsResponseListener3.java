/*
 * Takes the customer-details reply and walks customerDetailsList. For each entry it copies the
 * fields into the owner fragment's customerDetails object, sets the fragment's sortText,
 * remarkText and baseText, and builds two near-identical JSON records from them. The first record
 * is written through LocalDataStore.updateCustomer, and the second is passed to
 * DashboardFragment.replaceCustomerStatus. Because customerDetails is a single shared object, each
 * entry overwrites the previous one, so after the loop the fragment holds the last customer in the
 * list. a only casts the reply and delegates to processCustomers, which is synchronized on this
 * listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerDetailsResponseListener3 implements c.a.b.x
{
    final PaymentCollectionFragment owner;

    CustomerDetailsResponseListener3(PaymentCollectionFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(Object result)
    {
        JSONObject response = (JSONObject)result;
        processCustomers(response);
    }

    /**
     * A key missing from an entry during the first round of copies throws into the outer catch.
     * That ends the loop, so this entry and all later entries are neither stored nor forwarded.
     */
    public synchronized void processCustomers(JSONObject response)
    {
        try
        {
            Log.i(" response", String.valueOf(response));
            // If customerDetailsList is absent the call throws and nothing happens; an empty list
            // runs no iterations.
            JSONArray customersArray = response.getJSONArray("customerDetailsList");
            Log.i(" data123", String.valueOf(response));

            for (int j = 0; j < customersArray.length(); j++)
            {
                JSONObject c = customersArray.getJSONObject(j);

                this.owner.customerDetails.put("customerName", c.getString("customerName"));
                this.owner.customerDetails.put("customerId", c.getString("customerId"));
                this.owner.customerDetails.put("managedCustomerId", c.getString("managedCustomerId"));
                this.owner.customerDetails.put("totalPayableAmount", c.getString("totalPayableAmount"));
                this.owner.customerDetails.put("endDate", c.getString("endDate"));
                this.owner.customerDetails.put("previousPendingAmount", c.getString("previousPendingAmount"));
                this.owner.customerDetails.put("monthId", c.getString("monthId"));
                this.owner.customerDetails.put("baseBillAmount", c.getString("baseBillAmount"));
                this.owner.customerDetails.put("taxBillAmount", c.getString("taxBillAmount"));
                this.owner.customerDetails.put("amountCollected", c.getString("amountCollected"));
                this.owner.customerDetails.put("phone", c.getString("phone"));
                this.owner.customerDetails.put("address", c.getString("address"));
                this.owner.customerDetails.put("stbNumber", c.getString("stbNumber"));
                this.owner.customerDetails.put("vcNumber", c.getString("vcNumber"));
                this.owner.customerDetails.put("lastCollectedAmount", c.getString("lastCollectedAmount"));
                this.owner.customerDetails.put("lastCollectedTime", c.getString("lastCollectedTime"));
                this.owner.customerDetails.put("status", c.getString("status"));
                this.owner.customerDetails.put("area", c.getString("area"));
                this.owner.customerDetails.put("display_field", c.getString("display_field"));

                Log.i("after Modify Pack", this.owner.customerDetails.toString());

                // sortText takes baseBillAmount, remarkText takes endDate and baseText takes
                // customerId. The two records below read endDate and customerId back from these
                // fields rather than from customerDetails.
                this.owner.sortText = c.getString("baseBillAmount");
                c.getString("previousPendingAmount");
                Objects.requireNonNull(this.owner);
                c.getString("taxBillAmount");
                Objects.requireNonNull(this.owner);
                this.owner.remarkText = c.getString("endDate");
                this.owner.baseText = c.getString("customerId");

                // data1 adds low_name, a second copy of customerName, and carries display_field
                // under the key user_pref. A failure while building it is caught locally, so the
                // dashboard record below is still built and sent.
                JSONObject data1 =new JSONObject();
                try{
                    data1.put("customerName",this.owner.customerDetails.getString("customerName"));
                    data1.put("managedCustomerId", this.owner.customerDetails.getString("managedCustomerId"));
                    data1.put("amountCollected", this.owner.customerDetails.getString("amountCollected"));
                    data1.put("phone", this.owner.customerDetails.getString("phone"));
                    data1.put("address",this.owner.customerDetails.getString("address"));
                    data1.put("stbNumber", this.owner.customerDetails.getString("stbNumber"));
                    data1.put("vcNumber", this.owner.customerDetails.getString("vcNumber"));
                    data1.put("lastCollectedTime", this.owner.customerDetails.getString("lastCollectedTime"));
                    data1.put("status", this.owner.customerDetails.getString("status"));
                    data1.put("area", this.owner.customerDetails.getString("area"));
                    data1.put("low_name",this.owner.customerDetails.getString("customerName"));
                    data1.put("customerId", this.owner.baseText);
                    data1.put("totalPayableAmount", this.owner.customerDetails.getString("totalPayableAmount"));
                    data1.put("previousPendingAmount", this.owner.customerDetails.getString("previousPendingAmount"));
                    data1.put("baseBillAmount",this.owner.customerDetails.getString("baseBillAmount"));
                    data1.put("endDate",this.owner.remarkText);
                    data1.put("lastCollectedAmount", this.owner.customerDetails.getString("lastCollectedAmount"));
                    data1.put("taxBillAmount", this.owner.customerDetails.getString("taxBillAmount"));

                    data1.put("monthId", this.owner.customerDetails.getString("monthId"));
                    String display=this.owner.customerDetails.getString("display_field");
                    if(display.isEmpty()){
                        display="";
                    }
                    data1.put("user_pref",display);
                    // A new LocalDataStore is opened for each entry and closed after
                    // updateCustomer returns.
                    LocalDataStore localDataStore=new LocalDataStore(this.owner.getContext());
                    localDataStore.openDatabase();
                    localDataStore.updateCustomer(data1);
                    localDataStore.close();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                // resp carries the same keys and values as data1, only in a different order.
                JSONObject resp = new JSONObject();
                try{
                    resp.put("customerName",this.owner.customerDetails.getString("customerName"));
                    resp.put("managedCustomerId", this.owner.customerDetails.getString("managedCustomerId"));
                    resp.put("amountCollected", this.owner.customerDetails.getString("amountCollected"));
                    resp.put("phone", this.owner.customerDetails.getString("phone"));
                    resp.put("address",this.owner.customerDetails.getString("address"));
                    resp.put("stbNumber", this.owner.customerDetails.getString("stbNumber"));
                    resp.put("vcNumber", this.owner.customerDetails.getString("vcNumber"));
                    resp.put("lastCollectedTime", this.owner.customerDetails.getString("lastCollectedTime"));
                    resp.put("status", this.owner.customerDetails.getString("status"));
                    resp.put("area", this.owner.customerDetails.getString("area"));
                    resp.put("customerId", this.owner.baseText);
                    resp.put("totalPayableAmount", this.owner.customerDetails.getString("totalPayableAmount"));
                    resp.put("previousPendingAmount", this.owner.customerDetails.getString("previousPendingAmount"));
                    resp.put("baseBillAmount",this.owner.customerDetails.getString("baseBillAmount"));
                    resp.put("endDate",this.owner.remarkText);
                    resp.put("lastCollectedAmount", this.owner.customerDetails.getString("lastCollectedAmount"));
                    String display=this.owner.customerDetails.getString("display_field");
                    if(display.isEmpty()){
                        display="";
                    }
                    resp.put("user_pref",display);
                    resp.put("taxBillAmount", this.owner.customerDetails.getString("taxBillAmount"));
                    resp.put("monthId", this.owner.customerDetails.getString("monthId"));
                    resp.put("low_name",this.owner.customerDetails.getString("customerName"));

                }catch (Exception ex){
                    ex.printStackTrace();
                }
                // This call runs even if building resp threw partway through, in which case it
                // receives only the keys added before the failure.
                DashboardFragment.replaceCustomerStatus(resp);
            }

        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}

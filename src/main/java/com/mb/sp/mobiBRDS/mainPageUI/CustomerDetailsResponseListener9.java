/*
 * Processes a customer-details response by storing its customerDetailsList array on the success
 * fragment and copying each entry's fields into the fragment's customerDetails object. It then
 * writes updated amounts, dates and an Active status to the local database and marks the customer
 * active on the dashboard. Finally it replaces the customer fragment area with a
 * PaymentAfterModifyFragment2 built from the BrdsSuccessFragment's customer info. Every success or
 * failure path restores the progress bar, collect-later button and content view, except an empty
 * list, which leaves them untouched. Handling is synchronized on this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;

class CustomerDetailsResponseListener9 implements c.a.b.x {
    final PackRequestResponseListener parent;

    CustomerDetailsResponseListener9(PackRequestResponseListener parent)
    {
        this.parent=parent;
    }

    @Override
    public void a(Object response) {
        // The cast happens before any try block, so a response that is not a JSONObject throws out
        // of this method without restoring the views.
        JSONObject response1= (JSONObject) response;
        handleCustomerDetails(response1);
    }

    synchronized public void handleCustomerDetails(JSONObject response)
    {
        try {

            Log.i(" response", String.valueOf(response));
            // getJSONArray throws if the key is missing or is not an array, and the outer catch
            // then restores the views.
            parent.owner.successFragment.customerDetailsList = response.getJSONArray("customerDetailsList");
            Log.i(" data", String.valueOf(response));

            JSONObject jsonObject=new JSONObject();
            // Each entry overwrites the same keys in customerDetails, and the database, dashboard
            // and navigation steps run once per entry. With two entries, the second one's values
            // replace the first one's and the page is replaced twice.
            for (int i = 0; i < parent.owner.successFragment.customerDetailsList.length() ; i++) {
                jsonObject = parent.owner.successFragment.customerDetailsList.getJSONObject(i);
                // A missing key in any entry throws JSONException here and ends the whole loop
                // through the outer catch.
                parent.owner.successFragment.customerDetails.put("customerName",jsonObject.getString("customerName"));
                parent.owner.successFragment.customerDetails.put("customerId",jsonObject.getString("customerId"));
                parent.owner.successFragment.customerDetails.put("managedCustomerId",jsonObject.getString("managedCustomerId"));
                parent.owner.successFragment.customerDetails.put("totalPayableAmount",jsonObject.getString("totalPayableAmount"));
                parent.owner.successFragment.customerDetails.put("endDate",jsonObject.getString("endDate"));
                parent.owner.successFragment.customerDetails.put("previousPendingAmount",jsonObject.getString("previousPendingAmount"));
                parent.owner.successFragment.customerDetails.put("monthId",jsonObject.getString("monthId"));
                parent.owner.successFragment.customerDetails.put("baseBillAmount",jsonObject.getString("baseBillAmount"));
                parent.owner.successFragment.customerDetails.put("taxBillAmount",jsonObject.getString("taxBillAmount"));
                parent.owner.successFragment.customerDetails.put("amountCollected",jsonObject.getString("amountCollected"));
                parent.owner.successFragment.customerDetails.put("phone",jsonObject.getString("phone"));
                parent.owner.successFragment.customerDetails.put("address",jsonObject.getString("address"));
                parent.owner.successFragment.customerDetails.put("stbNumber",jsonObject.getString("stbNumber"));
                parent.owner.successFragment.customerDetails.put("vcNumber",jsonObject.getString("vcNumber"));
                parent.owner.successFragment.customerDetails.put("lastCollectedAmount",jsonObject.getString("lastCollectedAmount"));
                parent.owner.successFragment.customerDetails.put("lastCollectedTime",jsonObject.getString("lastCollectedTime"));
                parent.owner.successFragment.customerDetails.put("status",jsonObject.getString("status"));
                parent.owner.successFragment.customerDetails.put("area",jsonObject.getString("area"));
                parent.owner.successFragment.customerDetails.put("display_field",jsonObject.getString("display_field"));
                Log.i("after Modify Pack" , parent.owner.successFragment.customerDetails.toString());


                // payText holds the base bill amount, extraText the end date and packText the
                // customer id, and the two objects built below read these fields back.
                parent.owner.successFragment.payText=jsonObject.getString("baseBillAmount");
                // read without being stored
                jsonObject.getString("previousPendingAmount");
                jsonObject.getString("taxBillAmount");
                parent.owner.successFragment.extraText=jsonObject.getString("endDate");
                parent.owner.successFragment.packText=jsonObject.getString("customerId");
                // jsonObject1 is the row handed to updateCustomerStatusDates, and its status is
                // set to Active whatever status the server sent.
                JSONObject jsonObject1=new JSONObject();
                try
                {
                    jsonObject1.put("customerId",parent.owner.successFragment.packText);
                    jsonObject1.put("totalPayableAmount",parent.owner.successFragment.customerDetails.getString("totalPayableAmount"));
                    jsonObject1.put("previousPendingAmount",parent.owner.successFragment.customerDetails.getString("previousPendingAmount"));
                    jsonObject1.put("baseBillAmount",parent.owner.successFragment.customerDetails.getString("baseBillAmount"));
                    jsonObject1.put("endDate",parent.owner.successFragment.extraText);
                    jsonObject1.put("lastCollectedAmount",parent.owner.successFragment.customerDetails.getString("lastCollectedAmount"));
                    jsonObject1.put("taxBillAmount",parent.owner.successFragment.customerDetails.getString("taxBillAmount"));
                    jsonObject1.put("monthId",parent.owner.successFragment.customerDetails.getString("monthId"));
                    jsonObject1.put("status","Active");


                    // A new LocalDataStore is opened for each entry and closed at the end of that
                    // entry's block, after the transaction is committed.
                    LocalDataStore localDataStore = new LocalDataStore(parent.owner.successFragment.getContext());
                    localDataStore.openDatabase();
                    localDataStore.updateCustomerStatusDates(jsonObject1);

                    // If filling jsonObject2 fails, the exception is printed and the partly filled
                    // object is still passed to activateCustomerEntry.
                    JSONObject jsonObject2=new JSONObject();
                    try {
                        jsonObject2.put("customerId",parent.owner.successFragment.customerDetails.getString("customerId"));
                        jsonObject2.put("totalPayableAmount",parent.owner.successFragment.customerDetails.getString("totalPayableAmount"));
                        jsonObject2.put("endDate",parent.owner.successFragment.extraText);
                        jsonObject2.put("status","Active");
                        jsonObject2.put("baseBillAmount",parent.owner.successFragment.payText);
                        jsonObject2.put("taxBillAmount",parent.owner.successFragment.customerDetails.getString("taxBillAmount"));
                        jsonObject2.put("previousPendingAmount",parent.owner.successFragment.customerDetails.getString("previousPendingAmount"));
                    }catch (Exception e){e.printStackTrace();}

                    DashboardFragment.activateCustomerEntry(jsonObject2);
                    parent.owner.progressBar.setVisibility(View.GONE);
                    parent.owner.collectLaterButton.setVisibility(View.VISIBLE);
                    parent.owner.contentView.setVisibility(View.VISIBLE);

                    // This expects a fragment tagged brds_success in the success fragment's
                    // manager. Without one, findFragmentByTag returns null, and getCustomerInfo
                    // throws into the inner catch.
                    androidx.fragment.app.FragmentManager fragManager = parent.owner.successFragment.getFragmentManager();
                    BrdsSuccessFragment fragment=(BrdsSuccessFragment)fragManager.findFragmentByTag("brds_success");
                    JSONObject dueJson = fragment.getCustomerInfo();

                    androidx.fragment.app.FragmentTransaction transaction =fragManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment,
                            new PaymentAfterModifyFragment2(dueJson),"PaymentCollectionPage");
                    transaction.commit();
                    localDataStore.close();

                }catch (Exception e){
                    // Only this entry's database and navigation steps are abandoned, and the loop
                    // goes on with the next entry.
                    e.printStackTrace();
                    parent.owner.progressBar.setVisibility(View.GONE);
                    parent.owner.collectLaterButton.setVisibility(View.VISIBLE);
                    parent.owner.contentView.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            parent.owner.progressBar.setVisibility(View.GONE);
            parent.owner.collectLaterButton.setVisibility(View.VISIBLE);
            parent.owner.contentView.setVisibility(View.VISIBLE);
        }

    }
}

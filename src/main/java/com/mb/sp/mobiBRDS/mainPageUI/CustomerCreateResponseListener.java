/*
 * Follows up a customer-create response for a ModifyPackClickListener3. When "p_out_mssg_flg"
 * equals "S" in any letter case, it builds one customer_details record from the returned id and
 * the new customer's id, name and phone held in LocalDataStore settings. It wraps the record as
 * {"records":[{"customer_details":{...}}]} and sends it to manageOnlineCustomer as an
 * ApiJsonRequest. OperatorPackListener handles success and EditCustomerErrorListener10 handles
 * errors. Any other flag returns the app to its default layout.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerCreateResponseListener implements c.a.b.x {
    private final ModifyPackClickListener3 clickListener;
    /**
     * clickListener and owner hold the same listener instance.
     */
    final ModifyPackClickListener3 owner;

    CustomerCreateResponseListener(ModifyPackClickListener3 listener) {
        clickListener = listener;
        owner = listener;
    }

    @Override
    public void a(Object response) {
        final JSONObject res = (JSONObject) response;
        synchronized (this) {
            try {
                Log.i("response", res.toString());
                if (res.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                    // The returned id goes into customer_number and is also passed on to
                    // OperatorPackListener together with the same queue.
                    String L_LAST_CUST_ID = res.getString("L_LAST_CUST_ID");
                    JSONObject cusDetails = new JSONObject();
                    cusDetails.put("customer_number", res.getString("L_LAST_CUST_ID"));
                    cusDetails.put("customer_id", LocalDataStore.getSetting(clickListener.parentFragment.page.getContext() ,"new_id"));
                    cusDetails.put("first_name", LocalDataStore.getSetting(clickListener.parentFragment.page.getContext() ,"new_name"));
                    // last_name and email are always sent empty, while active "Y", dmlType "I",
                    // recordType "E" and sourcedb are fixed for every record.
                    cusDetails.put("last_name","");
                    cusDetails.put("phone",LocalDataStore.getSetting(clickListener.parentFragment.page.getContext(), "new_ph"));
                    cusDetails.put("email","");
                    cusDetails.put("active","Y");
                    cusDetails.put("dmlType","I");
                    cusDetails.put("owner_id",LocalDataStore.getSetting(clickListener.parentFragment.page.getContext() ,"operatorId"));
                    cusDetails.put("recordType","E");
                    cusDetails.put("sourcedb","sampledb");
                    JSONObject obj = new JSONObject();
                    obj.put("customer_details", cusDetails);
                    JSONArray array = new JSONArray();
                    array.put(obj);
                    JSONObject data = new JSONObject();
                    data.put("records", array);
                    Log.i("records", data.toString());
                    File cacheDir = clickListener.parentFragment.page.getContext().getCacheDir();
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
                    // The inner try confines a failure while building or queueing the request, so
                    // the outer handler sees only errors from reading the response.
                    try {
                        final ApiJsonRequest uReq = new ApiJsonRequest(this,
                                1,
                                "https://customer-api.example/prod/manageOnlineCustomer",
                                data, new OperatorPackListener(this, L_LAST_CUST_ID, queue),
                                new EditCustomerErrorListener10(this));

                        queue.a(uReq);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    MainActivity.showDefaultLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Turns a JSON response holding a customerDetailsList array into local and server updates, one
 * pass per customer record. For each record it copies nineteen fields into the fragment's shared
 * customerData. It then rebuilds them into a record that renames display_field to user_pref and
 * adds low_name, and writes that record through LocalDataStore. The same keys go into the
 * fragment's customerJson for DashboardFragment.syncCustomerUpdate, and then a change-status
 * request is posted, built from owner.page.request's code, status and selected pack. The fragment,
 * its context and the pack are all reached through the owner chain, so that chain must already be
 * filled in when a(...) runs; a failure while copying fields stops the whole batch, while a later
 * failure only skips the rest of that pass.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the page chain and requestQueue that processCustomerDetails needs; a(...) is the entry
 * point and only casts its argument before handing it on.
 */
class CustomerDetailsListener3 implements c.a.b.x {
    /**
     * Start of the chain through which every pass reaches the fragment's customerData,
     * customerJson and context, and the request's rCode, status and selected pack.
     */
    final EndDateUpdateResponse owner;
    /**
     * Kept from construction and given one change-status request per record that gets far enough;
     * it is not looked up again per pass.
     */
    final c.a.b.v requestQueue;

    CustomerDetailsListener3(EndDateUpdateResponse owner, c.a.b.v requestQueue) {
        this.owner = owner;
        this.requestQueue = requestQueue;
    }

    @Override
    public void a(Object response) {
        // A response that is not a JSONObject throws ClassCastException here, before
        // processCustomerDetails's try block, so it is not caught in this class.
        processCustomerDetails((JSONObject) response);
    }

    /**
     * synchronized locks only this listener instance, so two responses delivered to the same
     * listener do not interleave their writes; it does not guard customerData against other
     * objects that hold the fragment.
     */
    public synchronized void processCustomerDetails(JSONObject jsonObject) {
        Log.i("Response", jsonObject.toString());

        try {
            Log.i(" response",String.valueOf(jsonObject));

            // A missing customerDetailsList key, or a value that is not an array, throws
            // JSONException to the outer catch, and nothing is stored or sent.
            JSONArray subscriberDetail = jsonObject.getJSONArray("customerDetailsList");

                if (subscriberDetail.length() == -60000) {
                    Log.i("empty", "empty");

                } else {

                    // An empty array runs this loop zero times. With several records each pass
                    // overwrites the same customerData keys, so afterwards customerData holds the
                    // last record, while the database write, sync and POST happen once per record.
                    for (int i = 0; i < subscriberDetail.length(); i++) {
                        JSONObject jsonObject1 = subscriberDetail.getJSONObject(i);

                        // These reads sit outside the inner try: a record missing any of these
                        // nineteen keys throws to the outer catch, which ends the loop, so later
                        // records in the array are skipped too.
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("customerName", jsonObject1.getString("customerName"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("customerId", jsonObject1.getString("customerId"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("managedCustomerId", jsonObject1.getString("managedCustomerId"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("totalPayableAmount", jsonObject1.getString("totalPayableAmount"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("endDate", jsonObject1.getString("endDate"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("previousPendingAmount", jsonObject1.getString("previousPendingAmount"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("monthId", jsonObject1.getString("monthId"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("baseBillAmount", jsonObject1.getString("baseBillAmount"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("taxBillAmount", jsonObject1.getString("taxBillAmount"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("amountCollected", jsonObject1.getString("amountCollected"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("phone", jsonObject1.getString("phone"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("address", jsonObject1.getString("address"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("stbNumber", jsonObject1.getString("stbNumber"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("vcNumber", jsonObject1.getString("vcNumber"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("lastCollectedAmount", jsonObject1.getString("lastCollectedAmount"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("lastCollectedTime", jsonObject1.getString("lastCollectedTime"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("status", jsonObject1.getString("status"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("area", jsonObject1.getString("area"));
                        owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.put("display_field", jsonObject1.getString("display_field"));

                        // Logged once per record, so a multi-record response logs each
                        // intermediate state of customerData.
                        Log.i("after Modify Pack", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.toString());
                        // These equal the values just copied into customerData at the top of this
                        // pass, read again straight from the record.
                        String endDate = jsonObject1.getString("endDate");
                        String customerId = jsonObject1.getString("customerId");
                        // jsonObjectCustomer is new on each pass, so unlike customerData and
                        // customerJson it never carries keys from an earlier record.
                        JSONObject jsonObjectCustomer = new JSONObject();

                        // Failures from here on are caught per record by the inner catch, so the
                        // loop moves on to the next record.
                        try {
                            // Reading back from customerData cannot miss a key here, because every
                            // key read was written earlier in this same pass.
                            jsonObjectCustomer.put("customerName", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("customerName"));
                            jsonObjectCustomer.put("managedCustomerId", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("managedCustomerId"));
                            jsonObjectCustomer.put("amountCollected", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("amountCollected"));
                            jsonObjectCustomer.put("phone", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("phone"));
                            jsonObjectCustomer.put("address", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("address"));
                            jsonObjectCustomer.put("stbNumber", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("stbNumber"));
                            jsonObjectCustomer.put("vcNumber", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("vcNumber"));
                            jsonObjectCustomer.put("lastCollectedTime", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("lastCollectedTime"));
                            jsonObjectCustomer.put("status", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("status"));
                            jsonObjectCustomer.put("area", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("area"));
                            // low_name gets the same customerName value as read from customerData.
                            jsonObjectCustomer.put("low_name", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("customerName"));
                            jsonObjectCustomer.put("customerId", customerId);
                            jsonObjectCustomer.put("totalPayableAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("totalPayableAmount"));
                            jsonObjectCustomer.put("previousPendingAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("previousPendingAmount"));
                            jsonObjectCustomer.put("baseBillAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("baseBillAmount"));
                            jsonObjectCustomer.put("endDate", endDate);
                            jsonObjectCustomer.put("lastCollectedAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("lastCollectedAmount"));
                            jsonObjectCustomer.put("taxBillAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("taxBillAmount"));
                            jsonObjectCustomer.put("monthId", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("monthId"));
                            // user_pref carries display_field under a new key; an empty
                            // display_field gives an empty string.
                            jsonObjectCustomer.put("user_pref", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("display_field").isEmpty() ? "" : owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("display_field"));
                            // The store is opened, updated and closed within each pass, and
                            // openDatabase must come before updateCustomerStatus.
                            LocalDataStore localDataStore = new LocalDataStore(owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.getContext());
                            localDataStore.openDatabase();
                            localDataStore.updateCustomerStatus(jsonObjectCustomer);
                            localDataStore.close();
                            Log.e("ch", "S");

                            // customerJson lives on the fragment and is the same object on every
                            // pass; it gets the same twenty keys as jsonObjectCustomer, and any
                            // keys not written here keep what it held before.
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("customerName", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("customerName"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("managedCustomerId", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("managedCustomerId"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("amountCollected", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("amountCollected"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("phone", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("phone"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("address", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("address"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("stbNumber", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("stbNumber"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("vcNumber", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("vcNumber"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("lastCollectedTime", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("lastCollectedTime"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("status", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("status"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("area", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("area"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("customerId", customerId);
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("totalPayableAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("totalPayableAmount"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("previousPendingAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("previousPendingAmount"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("baseBillAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("baseBillAmount"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("endDate", endDate);
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("lastCollectedAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("lastCollectedAmount"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("user_pref", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("display_field").isEmpty() ? "" : owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("display_field"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("taxBillAmount", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("taxBillAmount"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("monthId", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("monthId"));
                            owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson.put("low_name", owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerData.getString("customerName"));


                            // Runs after the local store update and before the POST, so if
                            // building the request below fails, the database change and this sync
                            // have already happened for that record.
                            DashboardFragment.syncCustomerUpdate(owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.customerJson);


                            LocalDataStore.getSetting(Objects.requireNonNull(owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.getContext()), "agentId");

                            // The POST body carries no customer fields: device and agent come from
                            // settings, and r_code, status and the pack fields come from
                            // owner.page.request, so every record in one response sends the same
                            // body.
                            JSONObject requestJson = new JSONObject();
                            requestJson.put("stb_id", LocalDataStore.getSetting(owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.getContext(), "stbId"));
                            requestJson.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(owner.page.request.selection.confirmation.dialog.adapter.holder.listener.fragment.getContext()), "agentId"));
                            requestJson.put("r_code", owner.page.request.rCode);
                            // getString throws if the selected pack lacks pkgtype, pkgcode or id;
                            // the inner catch then skips only this record's POST.
                            requestJson.put("pkgtype", owner.page.request.selection.pack.getString("pkgtype"));
                            requestJson.put("pkgcode", owner.page.request.selection.pack.getString("pkgcode"));
                            requestJson.put("id", owner.page.request.selection.pack.getString("id"));
                            requestJson.put("status", owner.page.request.status);
                            Log.e("re_request", jsonObjectCustomer.toString());
                            // StbRenewalResponseListener is given requestJson as well as this
                            // listener, so it has the exact body that was sent; failures go to
                            // CollectionReportErrorHandler2.
                            c.a.b.t jsonRequest2 = new c.a.b.F.l(Request.Method.POST,
                                    "https://billing-api.example/prod/change-status", requestJson,
                                    new StbRenewalResponseListener(this, requestJson)::onResponse,
                                    new CollectionReportErrorHandler2(this)
                            );
                            jsonRequest2.C(new c.a.b.g(60000, 0, 1.0f));
                            // Handed to the requestQueue supplied at construction, one request per
                            // record that reached this point.
                            requestQueue.a(jsonRequest2);

                        } catch (Exception e) {
                            // Only prints the trace; the loop continues with the next record.
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e){
                // Only prints the trace; records after the failing one are not processed and
                // nothing is shown to the user.
                e.printStackTrace();
            }
        }
    }

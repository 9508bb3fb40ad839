/*
 * Reads customerDetailsList from the reply. For each entry it builds a status object with
 * customerId, seven amount and date fields and status "Active", and writes it both to the local
 * store and to the dashboard through DashboardFragment.activateCustomerEntry. It then opens a
 * PaymentCollectionFragment for the success page's customer. Whatever happened, it hides the
 * progress bar and shows both buttons again.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;

/**
 * Handles the customer details fetched after a confirmed BRDS renewal ("collect now"): stores each
 * customer's new amounts and end date as Active, updates the dashboard entry and opens the payment
 * page for the customer.
 */
class PackDataResponseListener implements c.a.b.x {
    final PackRequestResponseListener owner;

    PackDataResponseListener(PackRequestResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject result = (JSONObject) response;
        synchronized (this) {
            BrdsSuccessFragment fragment = owner.owner.fragment;
            try {
                Log.i(" response", String.valueOf(result));
                // The array is also kept on the fragment as packArray.
                fragment.packArray = result.getJSONArray("customerDetailsList");
                for (int i = 0; i < fragment.packArray.length(); i++) {
                    JSONObject customer = fragment.packArray.getJSONObject(i);
                    JSONObject customerStatus = new JSONObject();
                    customerStatus.put("customerId", customer.getString("customerId"));
                    // Each key must be present. A missing one throws, which stops the loop and
                    // skips the page change, though customers handled earlier stay updated.
                    for (String key : new String[]{"totalPayableAmount", "previousPendingAmount", "baseBillAmount", "endDate", "lastCollectedAmount", "taxBillAmount", "monthId"}) {
                        customerStatus.put(key, customer.getString(key));
                    }
                    customerStatus.put("status", "Active");
                    // The store is opened and closed once per customer.
                    LocalDataStore store = new LocalDataStore(fragment.getContext());
                    store.openDatabase();
                    store.updateCustomerStatusDates(customerStatus);
                    store.close();
                    DashboardFragment.activateCustomerEntry(customerStatus);
                }
                // getFragmentManager is null for a detached fragment; the exception this causes is
                // caught below.
                androidx.fragment.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(fragment.getCustomerInfo()), "PaymentCollectionPage");
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These run after the try, so the buttons come back both on success and after any
            // failure.
            owner.owner.progressBar.setVisibility(View.GONE);
            owner.owner.firstButton.setVisibility(View.VISIBLE);
            owner.owner.secondButton.setVisibility(View.VISIBLE);
        }
    }
}

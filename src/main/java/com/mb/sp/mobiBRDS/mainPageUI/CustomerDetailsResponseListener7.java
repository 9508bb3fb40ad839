/*
 * Takes the JSON reply passed to a and copies each entry of its "customerDetailsList" into
 * successFragment's emptyRequest and text fields. It then writes the amounts and dates to the
 * local database as an "Active" customer and hands a summary to
 * DashboardFragment.activateCustomerEntry. The chain listener.owner reaches both successFragment
 * and the three views. After each processed entry, and on any failure, firstView is hidden and
 * secondView and thirdView are shown.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class CustomerDetailsResponseListener7 implements c.a.b.x {
    final CustomerResponseListener listener;

    CustomerDetailsResponseListener7(CustomerResponseListener customerResponseListener) {
        this.listener = customerResponseListener;
    }

    @Override
    public void a(Object object) {
        // The cast is outside any try, so a reply that is not a JSONObject throws out of a.
        parseCustomerDetails((JSONObject) object);
    }

    public synchronized void parseCustomerDetails(JSONObject customer) {
        try {
            JSONObject customerJson;
            Log.i(" response", String.valueOf(customer));
            // Replaces successFragment's packArray. A missing key throws and falls to the outer
            // catch.
            this.listener.owner.successFragment.packArray = customer.getJSONArray("customerDetailsList");
            Log.i(" data", String.valueOf(customer));
            customerJson = new JSONObject();
            // An empty list leaves the database and all three views untouched. With several
            // entries each pass overwrites emptyRequest's keys, so those fields end up holding the
            // last customer, yet each customer is still written to the database and the dashboard.
            for (int i = 0; i < this.listener.owner.successFragment.packArray.length(); i++) {
                customerJson = this.listener.owner.successFragment.packArray.getJSONObject(i);
                // getString throws if any listed key is missing, which aborts this entry and all
                // later ones through the outer catch.
                this.listener.owner.successFragment.emptyRequest.put("customerName", customerJson.getString("customerName"));
                this.listener.owner.successFragment.emptyRequest.put("customerId", customerJson.getString("customerId"));
                this.listener.owner.successFragment.emptyRequest.put("managedCustomerId", customerJson.getString("managedCustomerId"));
                this.listener.owner.successFragment.emptyRequest.put("totalPayableAmount", customerJson.getString("totalPayableAmount"));
                this.listener.owner.successFragment.emptyRequest.put("endDate", customerJson.getString("endDate"));
                this.listener.owner.successFragment.emptyRequest.put("previousPendingAmount", customerJson.getString("previousPendingAmount"));
                this.listener.owner.successFragment.emptyRequest.put("monthId", customerJson.getString("monthId"));
                this.listener.owner.successFragment.emptyRequest.put("baseBillAmount", customerJson.getString("baseBillAmount"));
                this.listener.owner.successFragment.emptyRequest.put("taxBillAmount", customerJson.getString("taxBillAmount"));
                this.listener.owner.successFragment.emptyRequest.put("amountCollected", customerJson.getString("amountCollected"));
                this.listener.owner.successFragment.emptyRequest.put("phone", customerJson.getString("phone"));
                this.listener.owner.successFragment.emptyRequest.put("address", customerJson.getString("address"));
                this.listener.owner.successFragment.emptyRequest.put("stbNumber", customerJson.getString("stbNumber"));
                this.listener.owner.successFragment.emptyRequest.put("vcNumber", customerJson.getString("vcNumber"));
                this.listener.owner.successFragment.emptyRequest.put("lastCollectedAmount", customerJson.getString("lastCollectedAmount"));
                this.listener.owner.successFragment.emptyRequest.put("lastCollectedTime", customerJson.getString("lastCollectedTime"));
                this.listener.owner.successFragment.emptyRequest.put("status", customerJson.getString("status"));
                this.listener.owner.successFragment.emptyRequest.put("area", customerJson.getString("area"));
                this.listener.owner.successFragment.emptyRequest.put("display_field", customerJson.getString("display_field"));
                Log.i("after Modify Pack", this.listener.owner.successFragment.emptyRequest.toString());
                // payText keeps baseBillAmount, extraText keeps endDate and packText keeps
                // customerId. The update below reads these fields back instead of the raw entry.
                this.listener.owner.successFragment.payText = customerJson.getString("baseBillAmount");
                BrdsSuccessFragment brdsSuccessFragment = this.listener.owner.successFragment;
                customerJson.getString("previousPendingAmount");
                Objects.requireNonNull(brdsSuccessFragment);
                brdsSuccessFragment = this.listener.owner.successFragment;
                customerJson.getString("taxBillAmount");
                Objects.requireNonNull(brdsSuccessFragment);
                this.listener.owner.successFragment.extraText = customerJson.getString("endDate");
                this.listener.owner.successFragment.packText = customerJson.getString("customerId");
                JSONObject updateJson = new JSONObject();
                // A failure inside this inner block still switches the views, and then the loop
                // moves on to the next entry.
                try {
                    updateJson.put("customerId", this.listener.owner.successFragment.packText);
                    updateJson.put("totalPayableAmount", this.listener.owner.successFragment.emptyRequest.getString("totalPayableAmount"));
                    updateJson.put("previousPendingAmount", this.listener.owner.successFragment.emptyRequest.getString("previousPendingAmount"));
                    updateJson.put("baseBillAmount", this.listener.owner.successFragment.emptyRequest.getString("baseBillAmount"));
                    updateJson.put("endDate", this.listener.owner.successFragment.extraText);
                    updateJson.put("lastCollectedAmount", this.listener.owner.successFragment.emptyRequest.getString("lastCollectedAmount"));
                    updateJson.put("taxBillAmount", this.listener.owner.successFragment.emptyRequest.getString("taxBillAmount"));
                    updateJson.put("monthId", this.listener.owner.successFragment.emptyRequest.getString("monthId"));
                    // The status is written as "Active" whatever the entry's own status field
                    // says.
                    updateJson.put("status", "Active");
                    // A new LocalDataStore is opened for each entry and closed at the end of this
                    // block.
                    LocalDataStore localDataStore = new LocalDataStore(this.listener.owner.successFragment.getContext());
                    localDataStore.openDatabase();
                    // Persists only customerId, the amounts, endDate, monthId and status. Phone,
                    // address and STB fields are not written here.
                    localDataStore.updateCustomerStatusDates(updateJson);
                    // Builds a separate, smaller object for the dashboard. If filling it fails,
                    // the partly filled object is still passed on.
                    customerJson = new JSONObject();
                    try {
                        customerJson.put("customerId", this.listener.owner.successFragment.emptyRequest.getString("customerId"));
                        customerJson.put("totalPayableAmount", this.listener.owner.successFragment.emptyRequest.getString("totalPayableAmount"));
                        customerJson.put("endDate", this.listener.owner.successFragment.extraText);
                        customerJson.put("status", "Active");
                        customerJson.put("baseBillAmount", this.listener.owner.successFragment.payText);
                        customerJson.put("taxBillAmount", this.listener.owner.successFragment.emptyRequest.getString("taxBillAmount"));
                        customerJson.put("previousPendingAmount", this.listener.owner.successFragment.emptyRequest.getString("previousPendingAmount"));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    DashboardFragment.activateCustomerEntry(customerJson);
                    // The views switch only after the database and the dashboard have both been
                    // updated.
                    this.listener.owner.firstView.setVisibility(View.GONE);
                    this.listener.owner.secondView.setVisibility(View.VISIBLE);
                    this.listener.owner.thirdView.setVisibility(View.VISIBLE);
                    localDataStore.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    this.listener.owner.firstView.setVisibility(View.GONE);
                    this.listener.owner.secondView.setVisibility(View.VISIBLE);
                    this.listener.owner.thirdView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception exception) {
            // Outer failures, such as a missing key in an entry, apply the same view change as
            // success.
            exception.printStackTrace();
            this.listener.owner.firstView.setVisibility(View.GONE);
            this.listener.owner.secondView.setVisibility(View.VISIBLE);
            this.listener.owner.thirdView.setVisibility(View.VISIBLE);
        }
    }
}

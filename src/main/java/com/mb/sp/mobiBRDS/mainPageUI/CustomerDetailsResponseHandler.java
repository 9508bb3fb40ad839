/*
 * Applies the customer-details reply to the local data and the screen. For each entry in the
 * reply's customerDetailsList, its fields are copied into the success fragment's emptyRequest. A
 * status record marked Active is then written to the local database and a matching record is
 * passed to DashboardFragment.activateCustomerEntry. The loading view is hidden, and the fragment
 * tagged brds_success is replaced by a PaymentCollectionFragment built from its customer info. All
 * state is reached through owner.owner, which holds the success fragment and the loading, content
 * and collect-later views.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class CustomerDetailsResponseHandler implements c.a.b.x {
    final PackStatusResponseListener owner;

    CustomerDetailsResponseHandler(PackStatusResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response2) {
        JSONObject customerDetailsList2 = (JSONObject) response2;
        handleCustomerDetails(customerDetailsList2);
    }

    /**
     * Synchronized on this handler, so replies to it are handled one at a time. Any failure hides
     * the loading view and shows the content and collect-later views again, so the user is not
     * left with only the loading view.
     */
    public synchronized void handleCustomerDetails(JSONObject customerDetailsList2) {


        try {

            Log.i(" response", String.valueOf(customerDetailsList2));
            // packArray is replaced by the reply's list; a reply without customerDetailsList
            // throws here, and the outer catch restores the views.
            owner.owner.successFragment.packArray = customerDetailsList2.getJSONArray("customerDetailsList");
            Log.i(" data", String.valueOf(customerDetailsList2));
            JSONObject customerslist = new JSONObject();
            // An empty list skips the loop entirely: the loading view stays shown and no
            // navigation happens.
            for (int i = 0; i < owner.owner.successFragment.packArray.length(); i++) {

                customerslist = owner.owner.successFragment.packArray.getJSONObject(i);

                // getString throws on any missing field, which jumps to the outer catch, skips
                // navigation for this entry and ends the loop.
                owner.owner.successFragment.emptyRequest.put("customerName", customerslist.getString("customerName"));
                owner.owner.successFragment.emptyRequest.put("customerId", customerslist.getString("customerId"));
                owner.owner.successFragment.emptyRequest.put("managedCustomerId", customerslist.getString("managedCustomerId"));
                owner.owner.successFragment.emptyRequest.put("totalPayableAmount", customerslist.getString("totalPayableAmount"));
                owner.owner.successFragment.emptyRequest.put("endDate", customerslist.getString("endDate"));
                owner.owner.successFragment.emptyRequest.put("previousPendingAmount", customerslist.getString("previousPendingAmount"));
                owner.owner.successFragment.emptyRequest.put("monthId", customerslist.getString("monthId"));
                owner.owner.successFragment.emptyRequest.put("baseBillAmount", customerslist.getString("baseBillAmount"));
                owner.owner.successFragment.emptyRequest.put("taxBillAmount", customerslist.getString("taxBillAmount"));
                owner.owner.successFragment.emptyRequest.put("amountCollected", customerslist.getString("amountCollected"));
                owner.owner.successFragment.emptyRequest.put("phone", customerslist.getString("phone"));
                owner.owner.successFragment.emptyRequest.put("address", customerslist.getString("address"));
                owner.owner.successFragment.emptyRequest.put("stbNumber", customerslist.getString("stbNumber"));
                owner.owner.successFragment.emptyRequest.put("vcNumber", customerslist.getString("vcNumber"));
                owner.owner.successFragment.emptyRequest.put("lastCollectedAmount", customerslist.getString("lastCollectedAmount"));
                owner.owner.successFragment.emptyRequest.put("lastCollectedTime", customerslist.getString("lastCollectedTime"));
                owner.owner.successFragment.emptyRequest.put("status", customerslist.getString("status"));
                owner.owner.successFragment.emptyRequest.put("area", customerslist.getString("area"));
                owner.owner.successFragment.emptyRequest.put("display_field", customerslist.getString("display_field"));

                Log.i("after Modify Pack", owner.owner.successFragment.emptyRequest.toString());

                // payText, extraText and packText hold the current entry's base bill, end date and
                // customer id; customerStatus and statusChange read them below.
                owner.owner.successFragment.payText = customerslist.getString("baseBillAmount");
                BrdsSuccessFragment successFragment = owner.owner.successFragment;
                String previouspayText = customerslist.getString("previousPendingAmount");
                Objects.requireNonNull(successFragment);

                BrdsSuccessFragment successFragment1 = owner.owner.successFragment;
                String taxText = customerslist.getString("taxBillAmount");
                Objects.requireNonNull(successFragment1);

                owner.owner.successFragment.extraText = customerslist.getString("endDate");
                owner.owner.successFragment.packText = customerslist.getString("customerId");

                // customerStatus carries the amounts and dates for the local row, with status set
                // to Active whatever status the reply gave.
                JSONObject customerStatus = new JSONObject();
                try {
                    customerStatus.put("customerId", owner.owner.successFragment.packText);
                    customerStatus.put("totalPayableAmount", owner.owner.successFragment.emptyRequest.getString("totalPayableAmount"));
                    customerStatus.put("previousPendingAmount", owner.owner.successFragment.emptyRequest.getString("previousPendingAmount"));
                    customerStatus.put("baseBillAmount", owner.owner.successFragment.emptyRequest.getString("baseBillAmount"));
                    customerStatus.put("endDate", owner.owner.successFragment.extraText);
                    customerStatus.put("lastCollectedAmount", owner.owner.successFragment.emptyRequest.getString("lastCollectedAmount"));
                    customerStatus.put("taxBillAmount", owner.owner.successFragment.emptyRequest.getString("taxBillAmount"));
                    customerStatus.put("monthId", owner.owner.successFragment.emptyRequest.getString("monthId"));
                    customerStatus.put("status", "Active");

                    // The database is opened just before the update and closed only after the
                    // navigation below.
                    LocalDataStore myDb = new LocalDataStore(owner.owner.successFragment.getContext());
                    myDb.openDatabase();
                    myDb.updateCustomerStatusDates(customerStatus);


                    JSONObject statusChange = new JSONObject();

                    // A failure while building statusChange is only logged, so
                    // activateCustomerEntry still runs with whatever fields were set.
                    try {
                        statusChange.put("customerId", owner.owner.successFragment.emptyRequest.getString("customerId"));
                        statusChange.put("totalPayableAmount", owner.owner.successFragment.emptyRequest.getString("totalPayableAmount"));
                        statusChange.put("endDate", owner.owner.successFragment.extraText);
                        statusChange.put("status", "Active");
                        statusChange.put("baseBillAmount", owner.owner.successFragment.payText);
                        statusChange.put("taxBillAmount", owner.owner.successFragment.emptyRequest.getString("taxBillAmount"));
                        statusChange.put("previousPendingAmount", owner.owner.successFragment.emptyRequest.getString("previousPendingAmount"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DashboardFragment.activateCustomerEntry(statusChange);


                    // The views are restored before navigating, so they are visible again whatever
                    // the transaction does.
                    owner.owner.loadingView.setVisibility(View.GONE);
                    owner.owner.contentView.setVisibility(View.VISIBLE);
                    owner.owner.collectLaterButton.setVisibility(View.VISIBLE);


                    androidx.fragment.app.FragmentManager fm = owner.owner.successFragment.getFragmentManager();
                    // The fragment is looked up by its brds_success tag. If the manager is null or
                    // no fragment has that tag, requireNonNull throws and the catch below restores
                    // the views.
                    BrdsSuccessFragment currentFragment = (BrdsSuccessFragment) (fm != null ? fm.findFragmentByTag("brds_success") : null);
                    Objects.requireNonNull(currentFragment);
                    JSONObject customerData = currentFragment.getCustomerInfo();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    // The new payment page gets the customer info read from the current success
                    // fragment and replaces the content of main_activity_customer_fragment under
                    // the tag PaymentCollectionPage.
                    PaymentCollectionFragment fragment1 = new PaymentCollectionFragment(customerData);
                    fragmentTransaction.replace(R.id.main_activity_customer_fragment, fragment1, "PaymentCollectionPage");
                    fragmentTransaction.commit();


                    myDb.close();
                } catch (Exception e) {

                    // A failure in the database update, the activation or the navigation lands
                    // here: it is logged, the views are restored, and the loop continues with the
                    // next entry.
                    e.printStackTrace();
                    owner.owner.loadingView.setVisibility(View.GONE);
                    owner.owner.contentView.setVisibility(View.VISIBLE);
                    owner.owner.collectLaterButton.setVisibility(View.VISIBLE);


                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            owner.owner.loadingView.setVisibility(View.GONE);
            owner.owner.contentView.setVisibility(View.VISIBLE);
            owner.owner.collectLaterButton.setVisibility(View.VISIBLE);


        }
    }
}

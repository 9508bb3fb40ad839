/*
 * Reruns the customer search after every edit of the dashboard search bar and updates the shown
 * list. The local database is queried with the search text, the selected area, the stored sort
 * preference, the stored type and the query given at construction. The result is then filtered by
 * the paid and unpaid preferences. The rows that pass become DashboardFragment.customerArray and
 * are merged into the static customerList through customerAdapter notifications and placeCustomer.
 * Settings are read again on every change, so a preference changed elsewhere takes effect at the
 * next keystroke.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerSearchWatcher implements TextWatcher {
    final DashboardFragment fragment;
    /**
     * Local store used for the query; it is opened and closed again on every text change.
     */
    final LocalDataStore preferences;
    /**
     * Passed unchanged to both sort queries, alongside the search text.
     */
    final String query;

    CustomerSearchWatcher(DashboardFragment fragment, LocalDataStore preferences, String query) {
        this.fragment = fragment;
        this.preferences = preferences;
        this.query = query;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Context ctx = fragment.getContext();
        Objects.requireNonNull(ctx);
        // A null context throws here, before the database is opened and outside any catch.
        String sort_by_pref = LocalDataStore.getSetting(ctx, "sortByPreference");
        preferences.openDatabase();
        Context ctx1 = fragment.getContext();
        Objects.requireNonNull(ctx1);
        String status = LocalDataStore.getSetting(ctx1, "type");
        // Sorting by managedCustomerId uses its own query and every other value uses
        // getCustomersSorted; both get the same arguments.
        if (LocalDataStore.getSetting(fragment.getContext(), "sortByPreference").equals("managedCustomerId"))
            DashboardFragment.customerArray = preferences.getCustomersSortedByCustId(fragment.selectedArea, fragment.searchBarEditText.getText().toString(), sort_by_pref, status, query);
        else
            DashboardFragment.customerArray = preferences.getCustomersSorted(fragment.selectedArea, fragment.searchBarEditText.getText().toString(), sort_by_pref, status, query);
        // The database is closed before filtering, so the loop below only works on the array
        // already fetched.
        preferences.close();
        ArrayList<CustomerRecord> tempCustomerList = new ArrayList<>();
        JSONArray shownArray = new JSONArray();
        for (int i = 0; i < DashboardFragment.customerArray.length(); i++) {
            JSONObject customer;
            boolean paid;
            boolean unpaid;
            boolean all;
            // Boolean.parseBoolean gives false for any value other than "true" (case ignored), so
            // an unset preference counts as off; a failure here skips only this row.
            try {
                customer = DashboardFragment.customerArray.getJSONObject(i);
                Context ctx3 = fragment.getContext();
                Objects.requireNonNull(ctx3);
                boolean stsatusHide = Boolean.parseBoolean(LocalDataStore.getSetting(ctx3, "statusCustomerPreference"));
                paid = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "paidCustomerPreference"));
                unpaid = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "unpaidCustomerPreference"));
                all = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "allCustomerPreference"));
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            try {
                Context ctx2 = fragment.getActivity();
                Objects.requireNonNull(ctx2);
                // The payment filter is on when either the paid or the unpaid preference is
                // exactly the string "true", read through the activity context.
                boolean paymentFilter = LocalDataStore.getSetting(ctx2, "paidCustomerPreference").equals("true");
                if (!paymentFilter) {
                    Context ctx3 = fragment.getActivity();
                    Objects.requireNonNull(ctx3);
                    paymentFilter = LocalDataStore.getSetting(ctx3, "unpaidCustomerPreference").equals("true");
                }
                // without a paid/unpaid filter every customer is listed
                if (!paymentFilter) {
                    // customerId is upper-cased in the record, while shownArray keeps the row as
                    // it was fetched.
                    tempCustomerList.add(new CustomerRecord(customer.getString("customerName"),
                            customer.getString("managedCustomerId"),
                            customer.getString("customerId").toUpperCase(),
                            customer.getString("address"),
                            customer.getString("totalPayableAmount"),
                            customer.getString("endDate"),
                            customer.getString("phone"),
                            customer.getString("vcNumber"),
                            customer.getString("status"),
                            customer.getString("amountCollected"),
                            customer.getString("user_pref"),
                            customer.getString("previousPendingAmount"),
                            customer.getString("baseBillAmount"),
                            customer.getString("taxBillAmount"),
                            customer.getString("low_name"),
                            customer.getString("stbNumber")
                    ));
                    shownArray.put(customer);


                } else {
                    // With the filter on, only Active rows can appear. A totalPayableAmount of 0
                    // or less counts as paid and above 0 as unpaid; for example, 0 and -20 pass
                    // the paid check and 150 passes the unpaid one. With both preferences on, each
                    // Active row passes exactly one check and is added once.
                    if (customer.getString("status").equals("Active")) {
                        // A totalPayableAmount that isn't a number makes parseFloat throw, and the
                        // row is dropped without a message.
                        try {
                            if (paid) {
                                if (Float.parseFloat(customer.getString("totalPayableAmount")) <= 0) {
                                    tempCustomerList.add(new CustomerRecord(customer.getString("customerName"),
                                            customer.getString("managedCustomerId"),
                                            customer.getString("customerId").toUpperCase(),
                                            customer.getString("address"),
                                            customer.getString("totalPayableAmount"),
                                            customer.getString("endDate"),
                                            customer.getString("phone"),
                                            customer.getString("vcNumber"),
                                            customer.getString("status"),
                                            customer.getString("amountCollected"),
                                            customer.getString("user_pref"),
                                            customer.getString("previousPendingAmount"),
                                            customer.getString("baseBillAmount"),
                                            customer.getString("taxBillAmount"),
                                            customer.getString("low_name"),
                                            customer.getString("stbNumber")
                                    ));
                                    shownArray.put(customer);
                                }
                            }

                            if (unpaid) {
                                if (Float.parseFloat(customer.getString("totalPayableAmount")) > 0) {
                                    tempCustomerList.add(new CustomerRecord(customer.getString("customerName"),
                                            customer.getString("managedCustomerId"),
                                            customer.getString("customerId").toUpperCase(),
                                            customer.getString("address"),
                                            customer.getString("totalPayableAmount"),
                                            customer.getString("endDate"),
                                            customer.getString("phone"),
                                            customer.getString("vcNumber"),
                                            customer.getString("status"),
                                            customer.getString("amountCollected"),
                                            customer.getString("user_pref"),
                                            customer.getString("previousPendingAmount"),
                                            customer.getString("baseBillAmount"),
                                            customer.getString("taxBillAmount"),
                                            customer.getString("low_name"),
                                            customer.getString("stbNumber")
                                    ));
                                    shownArray.put(customer);
                                }
                            }
                        } catch (Exception ignored) {
                        }

                    }
                }
            } catch (Exception ignored) {

            }
        }

        // customerArray is narrowed to the rows actually listed, in the same order as
        // tempCustomerList.
        DashboardFragment.customerArray = shownArray;

        // Updates customerList in place rather than replacing it. Entries missing from the new
        // list are removed first, then the rest are moved or inserted to their target index.
        // Matching relies on CustomerRecord.equals.
        try {

            // Rows to drop are collected first and removed afterwards, so the index loop doesn't
            // skip entries while the list shrinks. Any failure in the merge is swallowed, which
            // can leave customerList partly updated while customerArray already holds the new
            // rows.
            ArrayList<CustomerRecord> toRemove = new ArrayList<>();
            for (int i = 0; i < DashboardFragment.customerList.size(); i++) {
                if (!tempCustomerList.contains(DashboardFragment.customerList.get(i))) toRemove.add(DashboardFragment.customerList.get(i));
            }
            for (int i = 0; i < toRemove.size(); i++) {
                // The index is taken before removal so the adapter gets the position the item had;
                // for old [A, B, C] with B gone, position 1 is reported.
                int pos = DashboardFragment.customerList.indexOf(toRemove.get(i));
                DashboardFragment.customerList.remove(toRemove.get(i));
                DashboardFragment.customerAdapter.notifyItemRemoved(pos);
            }
            // Moves or inserts wherever item i differs. For example, old [A, C] and new [A, B, C]
            // inserts B at index 1.
            for (int i = 0; i < tempCustomerList.size(); i++) {
                // The size check comes first so get(i) is never called past the end; when the old
                // list is shorter, every remaining new item goes to placeCustomer.
                if (DashboardFragment.customerList.size() <= i || !tempCustomerList.get(i).equals(DashboardFragment.customerList.get(i))) {
                    DashboardFragment.placeCustomer(i, tempCustomerList.get(i));
                }
            }
        } catch (Exception ignored) {
        }
    }
}

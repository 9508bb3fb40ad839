/*
 * Reacts to an area picked in the dashboard spinner by saving the area and its position as
 * settings and querying the local store for that area's customers. The query uses the search text
 * and the saved sort settings, and the rows are then filtered by the paid and unpaid preferences.
 * The fragment's shared customer list and adapter are then brought in line with the result. The
 * filtered JSON rows replace DashboardFragment.customerArray, so any code reading that static
 * field sees only what is shown. The database is opened before the query and closed right after
 * it, before any filtering.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class AreaSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    /**
     * Store handed in by the fragment; this listener opens and closes it around each query but
     * never creates it.
     */
    final LocalDataStore dataStore;
    final DashboardFragment fragment;

    AreaSpinnerListener2(DashboardFragment fragment, LocalDataStore dataStore) {
        this.fragment = fragment;
        this.dataStore = dataStore;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        try {
            // The spinner item's text becomes the area used by the query and saved below.
            this.fragment.selectedArea = adapterView.getItemAtPosition(position).toString();
            Context context = this.fragment.getContext();
            // If the fragment has no context, the NullPointerException reaches the outer catch and
            // nothing is saved or queried.
            Objects.requireNonNull(context);
            String sortBy = LocalDataStore.getSetting(context, "sortByPreference");
            // The area and position are persisted as strings, and the position is read straight
            // back on the next lines.
            LocalDataStore.saveSetting(this.fragment.getContext(), "area", this.fragment.selectedArea);
            LocalDataStore.saveSetting(this.fragment.getContext(), "Area_Position", Integer.toString(position));
            this.dataStore.openDatabase();
            // Parses the string saved just above, so the spinner is set to the position that was
            // just picked.
            this.fragment.areaSpinner.setSelection(Integer.parseInt(LocalDataStore.getSetting(this.fragment.getContext(), "Area_Position")));
            Log.i("searchbardata for area", String.valueOf(this.fragment.searchBarEditText));
            String sortType = LocalDataStore.getSetting(this.fragment.getContext(), "sorttype");
            Context typeContext = this.fragment.getContext();
            Objects.requireNonNull(typeContext);
            LocalDataStore.getSetting(typeContext, "type");
            Context type2Context = this.fragment.getContext();
            Objects.requireNonNull(type2Context);
            String type2 = LocalDataStore.getSetting(type2Context, "type2");
            Log.e("a1", sortType);
            Log.e("a2", type2);
            Log.e("a3", type2);
            // A sort preference of exactly managedCustomerId picks the custom-id query, and any
            // other value picks the general sorted query. Both queries get the area, the current
            // search text, the sort field, type2 and the sort type.
            if (LocalDataStore.getSetting(this.fragment.getContext(), "sortByPreference").equals("managedCustomerId")) {
                DashboardFragment.customerArray = this.dataStore.getCustomersSortedByCustId(this.fragment.selectedArea, this.fragment.searchBarEditText.getText().toString(), sortBy, type2, sortType);
            } else {
                DashboardFragment.customerArray = this.dataStore.getCustomersSorted(this.fragment.selectedArea, this.fragment.searchBarEditText.getText().toString(), sortBy, type2, sortType);
            }

            Log.e("area", DashboardFragment.customerArray.toString());
            this.dataStore.close();
            if (DashboardFragment.customerArray != null) {
                // customers collects the records to display in query order, and shownArray keeps
                // the matching JSON rows in the same order.
                ArrayList<CustomerRecord> customers = new ArrayList<>();

                JSONArray shownArray = new JSONArray();
                for (int i = 0; i < DashboardFragment.customerArray.length(); ++i) {
                    try {
                        JSONObject customer = DashboardFragment.customerArray.getJSONObject(i);
                        Context prefContext = this.fragment.getContext();
                        Objects.requireNonNull(prefContext);
                        Boolean.parseBoolean(LocalDataStore.getSetting(prefContext, "statusCustomerPreference"));
                        boolean showPaid = Boolean.parseBoolean(LocalDataStore.getSetting(this.fragment.getContext(), "paidCustomerPreference"));
                        boolean showUnpaid = Boolean.parseBoolean(LocalDataStore.getSetting(this.fragment.getContext(), "unpaidCustomerPreference"));
                        Boolean.parseBoolean(LocalDataStore.getSetting(this.fragment.getContext(), "allCustomerPreference"));

                        try {
                            androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                            Objects.requireNonNull(activity);
                            // Only the exact string true turns a filter on; any other stored value
                            // counts as off.
                            if (!LocalDataStore.getSetting(activity, "paidCustomerPreference").equals("true")) {
                                androidx.fragment.app.FragmentActivity activity1 = this.fragment.getActivity();
                                Objects.requireNonNull(activity1);
                                // Neither paid nor unpaid filter is on: take every customer
                                if (!LocalDataStore.getSetting(activity1, "unpaidCustomerPreference").equals("true")) {
                                    // customerId is upper-cased for display. A missing key throws,
                                    // and only this customer is dropped, through the inner catch.
                                    customers.add(new CustomerRecord(customer.getString("customerName"), customer.getString("managedCustomerId"), customer.getString("customerId").toUpperCase(), customer.getString("address"), customer.getString("totalPayableAmount"), customer.getString("endDate"), customer.getString("phone"), customer.getString("vcNumber"), customer.getString("status"), customer.getString("amountCollected"), customer.getString("user_pref"), customer.getString("previousPendingAmount"), customer.getString("baseBillAmount"), customer.getString("taxBillAmount"), customer.getString("low_name"), customer.getString("stbNumber")));
                                    shownArray.put(customer);
                                    // continue skips the status checks below, so this customer is
                                    // not added a second time.
                                    continue;
                                }
                            }

                            // Once a filter is on, only customers whose status is exactly Active
                            // can appear.
                            if (customer.getString("status").equals("Active")) {
                                // Paid means a payable amount of zero or less. Example: with both
                                // filters on, a totalPayableAmount of 0 matches this branch and
                                // 150.5 matches the next one. The two tests exclude each other, so
                                // no customer is added twice.
                                if (showPaid && Float.parseFloat(customer.getString("totalPayableAmount")) <= 0.0F) {
                                    customers.add(new CustomerRecord(customer.getString("customerName"), customer.getString("managedCustomerId"), customer.getString("customerId").toUpperCase(), customer.getString("address"), customer.getString("totalPayableAmount"), customer.getString("endDate"), customer.getString("phone"), customer.getString("vcNumber"), customer.getString("status"), customer.getString("amountCollected"), customer.getString("user_pref"), customer.getString("previousPendingAmount"), customer.getString("baseBillAmount"), customer.getString("taxBillAmount"), customer.getString("low_name"), customer.getString("stbNumber")));
                                    shownArray.put(customer);
                                }

                                if (showUnpaid && Float.parseFloat(customer.getString("totalPayableAmount")) > 0.0F) {
                                    CustomerRecord record = new CustomerRecord(customer.getString("customerName"), customer.getString("managedCustomerId"), customer.getString("customerId").toUpperCase(), customer.getString("address"), customer.getString("totalPayableAmount"), customer.getString("endDate"), customer.getString("phone"), customer.getString("vcNumber"), customer.getString("status"), customer.getString("amountCollected"), customer.getString("user_pref"), customer.getString("previousPendingAmount"), customer.getString("baseBillAmount"), customer.getString("taxBillAmount"), customer.getString("low_name"), customer.getString("stbNumber"));
                                    customers.add(record);
                                    shownArray.put(customer);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // From here on, the static array holds only the displayed rows, one for each entry
                // of customers.
                DashboardFragment.customerArray = shownArray;

                // Drop entries that are no longer in the filtered result
                ArrayList<CustomerRecord> removed = new ArrayList<>();
                try {
                    // Records are gathered first and removed afterwards, so the list being scanned
                    // is not changed mid-loop. contains relies on CustomerRecord.equals.
                    for (int i = 0; i < DashboardFragment.customerList.size(); ++i) {
                        if (!customers.contains(DashboardFragment.customerList.get(i))) {
                            removed.add(DashboardFragment.customerList.get(i));
                        }
                    }
                } catch (Exception e) {
                }

                try {
                    for (int i = 0; i < removed.size(); ++i) {
                        // The index is taken before removal so the adapter can be told which row
                        // disappeared. indexOf and remove also rely on CustomerRecord.equals.
                        int index = DashboardFragment.customerList.indexOf(removed.get(i));
                        DashboardFragment.customerList.remove(removed.get(i));
                        DashboardFragment.customerAdapter.notifyItemRemoved(index);
                        DashboardFragment.customerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }

                // Move or insert the filtered entries into their order
                try {
                    for (int i = 0; i < customers.size(); ++i) {
                        // Positions are compared in order, and placeCustomer is called only where
                        // the list is shorter than i or holds a different record at i. Example:
                        // with the list [A, C] and customers [A, B, C], index 0 matches and index
                        // 1 holds C instead of B, so placeCustomer(1, B) runs.
                        if (DashboardFragment.customerList.size() <= i || !((CustomerRecord) customers.get(i)).equals(DashboardFragment.customerList.get(i))) {
                            DashboardFragment.placeCustomer(i, customers.get(i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
        // Only a long toast is shown, and the saved area and the list are left as they were.
        Toast.makeText(this.fragment.getContext(), "Nothing was selected", Toast.LENGTH_LONG).show();
    }
}

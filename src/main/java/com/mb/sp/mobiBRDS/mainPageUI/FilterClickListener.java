/*
 * Applies the saved filter and sort settings when the filter dialog is submitted. It dismisses the
 * dialog, queries the local store for customers of the first area, then rebuilds the dashboard's
 * static customer array, list, adapters and area spinner from the rows that pass the paid/unpaid
 * preferences. State is shared through DashboardFragment static fields and LocalDataStore
 * settings, so other code reading those fields sees the filtered result afterwards. The type
 * setting is reset to all on every submit, so a later submit starts from all unless a new type is
 * saved in between.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FilterClickListener implements View.OnClickListener {
    /**
     * Gives access to the fragment whose context, area spinner and selectedArea field are used.
     */
    final FilterFragmentHost host;
    final AlertDialog dialog;
    FilterClickListener(FilterFragmentHost host,final AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {

                Context context;
                // The toast and dismissal happen before any query, so the success message appears
                // even if the query or the rebuild later fails.
                Toast.makeText(host.fragment.getContext(), "Submited Successfully", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                context = host.fragment.getContext();
                LocalDataStore ds = new LocalDataStore(context);
                ds.openDatabase();
                // The store queries below take DashboardFragment.areaList.get(0) as the area, so
                // areaList must be non-empty; the saved area and position only drive the spinner
                // selection further down.
                host.fragment.selectedArea = LocalDataStore.getSetting(host.fragment.getContext(), "area");
                String areaPosition = LocalDataStore.getSetting(host.fragment.getContext(), "Area_Position");
                // sort1 (sortByPreference) is passed third and sort (sorttype) fifth to the store
                // queries, with the pre-reset type fourth.
                String sort = LocalDataStore.getSetting(host.fragment.getContext(), "sorttype");
                String sort1 = LocalDataStore.getSetting(host.fragment.getContext(), "sortByPreference");
                String type=LocalDataStore.getSetting(host.fragment.getContext(),"type");

                LocalDataStore.saveSetting(host.fragment.getContext(), "type", "all");

                        // the type read before the reset is still used for this query
                        if (type.equals("all") ) {
                            // Both branches choose the same way: a sortByPreference of
                            // managedCustomerId selects the customer-ID ordered query, and any
                            // other value the general sorted query.
                            String sortBy = LocalDataStore.getSetting(host.fragment.getContext(), "sortByPreference");
                            if (sortBy.equals("managedCustomerId") || sortBy.equals("managedCustomerId") ) {
                                DashboardFragment.customerArray = ds.getCustomersSortedByCustId(DashboardFragment.areaList.get(0), "", sort1, type, sort);
                            } else {
                                DashboardFragment.customerArray = ds.getCustomersSorted(DashboardFragment.areaList.get(0), "", sort1, type, sort);
                            }
                        } else {
                            String sortBy = LocalDataStore.getSetting(host.fragment.getContext(), "sortByPreference");
                            if (sortBy.equals("managedCustomerId")) {
                                DashboardFragment.customerArray = ds.getCustomersSortedByCustId(DashboardFragment.areaList.get(0), "", sort1, type, sort);
                            } else {
                                DashboardFragment.customerArray = ds.getCustomersSorted(DashboardFragment.areaList.get(0), "", sort1, type, sort);
                            }
                        }

                // The store is closed before the rebuild, which only reads the in-memory
                // customerArray.
                ds.close();

                // With no rows, the adapters, spinner and customerList keep their previous
                // contents, so the screen goes on showing the earlier result.
                if (DashboardFragment.customerArray.length() > 0) {
                    // Rebuilds the area spinner over the static areaList, using spinner_item for
                    // both the closed and the dropdown view.
                    DashboardFragment.areaAdapter = new ArrayAdapter<>(host.fragment.getContext(), R.layout.spinner_item, DashboardFragment.areaList);
                    DashboardFragment.areaAdapter.setDropDownViewResource(R.layout.spinner_item);
                    host.fragment.areaSpinner.setAdapter(DashboardFragment.areaAdapter);

                    // Area_Position must hold an integer index into areaList; setSelection
                    // restores that saved position.
                    int selectedArea = Integer.parseInt(LocalDataStore.getSetting(host.fragment.getContext(), "Area_Position"));
                    host.fragment.areaSpinner.setSelection(selectedArea);
                    // customerList and shownArray are filled together, so the displayed records
                    // and customerArray keep the same rows in the same order.
                    DashboardFragment.customerList = new ArrayList<>();
                    JSONArray shownArray = new JSONArray();
                    for (int i = 0; i < DashboardFragment.customerArray.length(); i++) {
                        JSONObject custObj;
                        boolean paidCustomerEnabled;
                        boolean unpaiCustomerEnabled;
                        // The preferences are parsed again for every row; any exception in this
                        // block skips the row through continue.
                        try {
                            custObj = DashboardFragment.customerArray.getJSONObject(i);
                            boolean activeCustomerEnabled = Boolean.parseBoolean(LocalDataStore.getSetting(host.fragment.getContext(), "statusCustomerPreference"));
                            paidCustomerEnabled = Boolean.parseBoolean(LocalDataStore.getSetting(host.fragment.getContext(), "paidCustomerPreference"));
                            unpaiCustomerEnabled = Boolean.parseBoolean(LocalDataStore.getSetting(host.fragment.getContext(), "unpaidCustomerPreference"));
                            boolean allCustomerEnabled = Boolean.parseBoolean(LocalDataStore.getSetting(host.fragment.getContext(), "allCustomerPreference"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            continue;
                        }
                        try {
                            // If either the paid or the unpaid preference is the string true, only
                            // Active rows are kept, split on totalPayableAmount: paid means 0 or
                            // less, unpaid means more than 0. For example, with only paid on, an
                            // Active row owing 150.0 is dropped and one owing 0 is kept. With both
                            // on, every Active row passes exactly once because the two tests
                            // exclude each other. With neither on, every row is kept whatever its
                            // status.
                            if (LocalDataStore.getSetting(host.fragment.getActivity(), "paidCustomerPreference").equals("true") || LocalDataStore.getSetting(host.fragment.getActivity(), "unpaidCustomerPreference").equals("true")) {
                                if (custObj.getString("status").equals("Active")) {
                                    // Float.parseFloat throws on a non-numeric amount, and the
                                    // empty catch below then silently drops the row.
                                    if (paidCustomerEnabled && Float.parseFloat(custObj.getString("totalPayableAmount")) <= 0) {
                                        // The record also reads user_pref and low_name, so a row
                                        // missing either one throws before it is added and is
                                        // dropped by the empty catch; customerId is upper-cased.
                                        DashboardFragment.customerList.add(new CustomerRecord(custObj.getString("customerName"), custObj.getString("managedCustomerId"), custObj.getString("customerId").toUpperCase(), custObj.getString("address"), custObj.getString("totalPayableAmount"), custObj.getString("endDate"), custObj.getString("phone"), custObj.getString("vcNumber"), custObj.getString("status"), custObj.getString("amountCollected"), custObj.getString("user_pref"), custObj.getString("previousPendingAmount"), custObj.getString("baseBillAmount"), custObj.getString("taxBillAmount"),custObj.getString("low_name"), custObj.getString("stbNumber")));
                                        shownArray.put(custObj);
                                    }
                                    if (unpaiCustomerEnabled && Float.parseFloat(custObj.getString("totalPayableAmount")) > 0) {
                                        DashboardFragment.customerList.add(new CustomerRecord(custObj.getString("customerName"), custObj.getString("managedCustomerId"), custObj.getString("customerId").toUpperCase(), custObj.getString("address"), custObj.getString("totalPayableAmount"), custObj.getString("endDate"), custObj.getString("phone"), custObj.getString("vcNumber"), custObj.getString("status"), custObj.getString("amountCollected"), custObj.getString("user_pref"), custObj.getString("previousPendingAmount"), custObj.getString("baseBillAmount"), custObj.getString("taxBillAmount"), custObj.getString("low_name"), custObj.getString("stbNumber")));
                                        shownArray.put(custObj);
                                    }
                                }
                            } else {
                                DashboardFragment.customerList.add(new CustomerRecord(custObj.getString("customerName"), custObj.getString("managedCustomerId"), custObj.getString("customerId").toUpperCase(), custObj.getString("address"), custObj.getString("totalPayableAmount"), custObj.getString("endDate"), custObj.getString("phone"), custObj.getString("vcNumber"), custObj.getString("status"), custObj.getString("amountCollected"), custObj.getString("user_pref"), custObj.getString("previousPendingAmount"), custObj.getString("baseBillAmount"), custObj.getString("taxBillAmount"),custObj.getString("low_name"), custObj.getString("stbNumber")));
                                shownArray.put(custObj);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // customerArray is replaced by the shown rows only, so each adapter position
                    // matches the same index in customerArray.
                    DashboardFragment.customerArray = shownArray;
                    DashboardFragment.customerAdapter = new CustomerListAdapter(DashboardFragment.customerList);
                    DashboardFragment.customerRecyclerView.setAdapter(DashboardFragment.customerAdapter);
                    Log.e("filter",String.valueOf(DashboardFragment.customerArray.length()));
                }
            }


}

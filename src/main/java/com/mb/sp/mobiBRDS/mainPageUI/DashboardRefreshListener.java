/*
 * Reloads the dashboard's customer list on a swipe-to-refresh. onRefresh reads the stored area,
 * sort and type settings, loads areas and customers from the local store and rebuilds the area
 * spinner. It then filters the customers by the paid and unpaid preferences into
 * DashboardFragment's static customerList and sets a new CustomerListAdapter on the static
 * recycler. The static customerArray is replaced by only the rows that were listed, and the
 * refresh indicator is stopped last.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class DashboardRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final DashboardFragment fragment;
    /**
     * Passed as the third argument of whichever customer query runs.
     */
    final String areaName;
    /**
     * The layout whose refreshing indicator is turned off at the end of onRefresh.
     */
    final SwipeRefreshLayout refreshLayout;

    DashboardRefreshListener(DashboardFragment fragment, String areaName, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.areaName = areaName;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh() {
        Context takeContext = fragment.getContext();
        // The store is opened for the area and customer reads and closed right after them, before
        // any view is touched.
        LocalDataStore localDataStore = new LocalDataStore(takeContext);
        localDataStore.openDatabase();
        fragment.selectedArea = LocalDataStore.getSetting(fragment.getContext(), "area");
        LocalDataStore.getSetting(fragment.getContext(), "Area_Position");
        DashboardFragment.areaList = localDataStore.getAreas();
        String sortType = LocalDataStore.getSetting(fragment.getContext(), "sorttype");
        String type = LocalDataStore.getSetting(Objects.requireNonNull(fragment.getContext()), "type");
        // The sortByPreference setting picks the query: "managedCustomerId" uses
        // getCustomersSortedByCustId, and any other value uses getCustomersSorted. Both queries
        // get the same area, type and sort arguments.
        DashboardFragment.customerArray = LocalDataStore.getSetting(fragment.getContext(), "sortByPreference").equals("managedCustomerId") ? localDataStore.getCustomersSortedByCustId(fragment.selectedArea, "", areaName, type, sortType) : localDataStore.getCustomersSorted(fragment.selectedArea, "", areaName, type, sortType);
        localDataStore.close();
        Log.e("Swipe", String.valueOf(DashboardFragment.customerArray.length()));
        // Each refresh replaces the spinner's adapter with a new one over the freshly read area
        // list.
        DashboardFragment.areaAdapter = new ArrayAdapter<>(Objects.requireNonNull(fragment.getContext()), R.layout.spinner_item, DashboardFragment.areaList);
        DashboardFragment.areaAdapter.setDropDownViewResource(R.layout.spinner_item);
        fragment.areaSpinner.setAdapter(DashboardFragment.areaAdapter);
        // Area_Position must hold an integer string. Otherwise parseInt throws
        // NumberFormatException, and onRefresh stops before the list or the refresh indicator is
        // updated.
        int position = Integer.parseInt(LocalDataStore.getSetting(fragment.getContext(), "Area_Position"));
        fragment.areaSpinner.setSelection(position);
        boolean paid_bool;
        boolean unpaid_bool;
        DashboardFragment.customerList = new ArrayList<>();
        JSONArray shownArray = new JSONArray();
        // Each row goes through two guarded steps. A failure while reading the preferences skips
        // the row through continue, and a failure while building the record drops the row
        // silently.
        for (int i = 0; i < DashboardFragment.customerArray.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = DashboardFragment.customerArray.getJSONObject(i);
                Boolean.parseBoolean(LocalDataStore.getSetting(Objects.requireNonNull(fragment.getContext()), "statusCustomerPreference"));
                paid_bool = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "paidCustomerPreference"));
                unpaid_bool = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "unpaidCustomerPreference"));
                Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "allCustomerPreference"));
                Log.i("active state", LocalDataStore.getSetting(Objects.requireNonNull(fragment.getActivity()), "statusCustomerPreference"));
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            try {
                // With a paid or unpaid filter set, only active customers matching a selected filter are listed
                if (LocalDataStore.getSetting(Objects.requireNonNull(fragment.getActivity()), "paidCustomerPreference").equals("true")
                        || LocalDataStore.getSetting(Objects.requireNonNull(fragment.getActivity()), "unpaidCustomerPreference").equals("true")) {
                    if (jsonObject.getString("status").equals("Active")) {
                        // A row counts as paid when totalPayableAmount <= 0. For example, "0" and
                        // "-50" are paid, while "120.5" is unpaid; a non-numeric amount throws in
                        // parseFloat and the row is dropped.
                        if (paid_bool && Float.parseFloat(jsonObject.getString("totalPayableAmount")) <= 0) {
                            // The record takes sixteen fields, with customerId upper-cased; any
                            // missing key throws and drops the row.
                            DashboardFragment.customerList.add(new CustomerRecord(jsonObject.getString("customerName"), jsonObject.getString("managedCustomerId"), jsonObject.getString("customerId").toUpperCase(), jsonObject.getString("address"), jsonObject.getString("totalPayableAmount"), jsonObject.getString("endDate"), jsonObject.getString("phone"), jsonObject.getString("vcNumber"), jsonObject.getString("status"), jsonObject.getString("amountCollected"), jsonObject.getString("user_pref"), jsonObject.getString("previousPendingAmount"), jsonObject.getString("baseBillAmount"), jsonObject.getString("taxBillAmount"), jsonObject.getString("low_name"), jsonObject.getString("stbNumber")));
                            // shownArray receives the same row as customerList, so the two stay
                            // aligned by index.
                            shownArray.put(jsonObject);
                        }
                        // An amount cannot be both <= 0 and > 0, so an active row is added at most
                        // once. With both filters on, every active row is listed.
                        if (unpaid_bool && Float.parseFloat(jsonObject.getString("totalPayableAmount")) > 0) {

                            DashboardFragment.customerList.add(new CustomerRecord(jsonObject.getString("customerName"), jsonObject.getString("managedCustomerId"), jsonObject.getString("customerId").toUpperCase(), jsonObject.getString("address"), jsonObject.getString("totalPayableAmount"), jsonObject.getString("endDate"), jsonObject.getString("phone"), jsonObject.getString("vcNumber"), jsonObject.getString("status"), jsonObject.getString("amountCollected"), jsonObject.getString("user_pref"), jsonObject.getString("previousPendingAmount"), jsonObject.getString("baseBillAmount"), jsonObject.getString("taxBillAmount"), jsonObject.getString("low_name"), jsonObject.getString("stbNumber")));
                            shownArray.put(jsonObject);
                        }
                    }
                } else {
                    // With neither filter set, every row is listed whatever its status.
                    DashboardFragment.customerList.add(new CustomerRecord(jsonObject.getString("customerName"), jsonObject.getString("managedCustomerId"), jsonObject.getString("customerId").toUpperCase(), jsonObject.getString("address"), jsonObject.getString("totalPayableAmount"), jsonObject.getString("endDate"), jsonObject.getString("phone"), jsonObject.getString("vcNumber"), jsonObject.getString("status"), jsonObject.getString("amountCollected"), jsonObject.getString("user_pref"), jsonObject.getString("previousPendingAmount"), jsonObject.getString("baseBillAmount"), jsonObject.getString("taxBillAmount"), jsonObject.getString("low_name"), jsonObject.getString("stbNumber")));
                    shownArray.put(jsonObject);
                }
            } catch (Exception ignored) {
            }
        }
        // The static array now holds only the listed rows, so its index i matches customerList
        // index i.
        DashboardFragment.customerArray = shownArray;
        DashboardFragment.customerAdapter = new CustomerListAdapter(DashboardFragment.customerList);
        DashboardFragment.customerRecyclerView.setAdapter(DashboardFragment.customerAdapter);


        // Reached only if nothing outside the per-row try blocks has thrown.
        refreshLayout.setRefreshing(false);
    }
}

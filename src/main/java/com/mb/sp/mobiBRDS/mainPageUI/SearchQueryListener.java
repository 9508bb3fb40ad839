/*
 * Filters the dashboard's customer list as the user types or submits a search, and shows the
 * matches in the dashboard's RecyclerView. Both callbacks run the same match test over the static
 * DashboardFragment.customerList and copy each matching record into a new CustomerRecord. They
 * then replace the static customerAdapter with a CustomerListAdapter over the copies and attach it
 * to customerRecyclerView. The original list is never modified, so clearing the query brings every
 * customer back.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.SearchView;

import java.util.ArrayList;

/**
 * The DashboardFragment passed to the constructor is not stored; all state used here is static on
 * DashboardFragment.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {

    /**
     * Constructor for onQueryTextSubmit,onQueryTextChange
     * Used in customerSearcher (SearchView) in DashboardFragment.java
     * Filtering the existing list using query search  when the entered values
     * changes .
     */

    SearchQueryListener(DashboardFragment fragment) {
       
    }


    @Override
    public boolean onQueryTextSubmit(String query) {

        // Submitting runs exactly the same filter as onQueryTextChange, so the two bodies must be
        // kept in step when the match rules change.
        ArrayList<CustomerRecord> newFiltered = new ArrayList<>();
        // An empty list leaves the current adapter in place rather than installing an empty one.
        if (DashboardFragment.customerList.size() > 0) {
            try {
                for (int i = 0; i < DashboardFragment.customerList.size(); i++) {
                    // Case handling differs per field. The name matches case-insensitively.
                    // Customer number, area and stb number match when they contain the query in
                    // all upper or all lower case. The vc number matches only in upper case, the
                    // email only in lower case, and the mobile number only as typed. For example,
                    // query "ab" matches name "Cab" via lowercasing and customer number "AB12" via
                    // toUpperCase, but not customer number "aB12".
                    if (DashboardFragment.customerList.get(i).getCustomerName().toLowerCase().contains(query.toLowerCase()) || DashboardFragment.customerList.get(i).getCustomerName().contains(query.toUpperCase())
                            || DashboardFragment.customerList.get(i).getMobileNumber().contains(query) || DashboardFragment.customerList.get(i).getCustomerNumber().contains(query.toUpperCase())
                            || DashboardFragment.customerList.get(i).getCustomerNumber().contains(query.toLowerCase()) || DashboardFragment.customerList.get(i).getVcNumber().contains(query.toUpperCase())
                            || DashboardFragment.customerList.get(i).getArea().contains(query.toUpperCase()) || DashboardFragment.customerList.get(i).getArea().contains(query.toLowerCase())
                            || DashboardFragment.customerList.get(i).getStbNumber().contains(query.toUpperCase()) || DashboardFragment.customerList.get(i).getStbNumber().contains(query.toLowerCase())
                            || DashboardFragment.customerList.get(i).getEmail().contains(query.toLowerCase())) {
                        // A failure while copying one record skips only that record. A null field
                        // in the test above instead throws to the outer catch, which abandons the
                        // whole filter and leaves the old adapter showing.
                        try {
                            //If query matches, add to the sublist
                            CustomerRecord newCustomer=new CustomerRecord(DashboardFragment.customerList.get(i).getCustomerName(),
                                    DashboardFragment.customerList.get(i).getCustomerNumber(),
                                    DashboardFragment.customerList.get(i).getAddress(),
                                    DashboardFragment.customerList.get(i).getArea(),
                                    DashboardFragment.customerList.get(i).getStatus(),
                                    DashboardFragment.customerList.get(i).getBalance(),
                                    DashboardFragment.customerList.get(i).getMobileNumber(),
                                    DashboardFragment.customerList.get(i).getVcNumber(),
                                    DashboardFragment.customerList.get(i).getPackageName(),
                                    DashboardFragment.customerList.get(i).getStbId(),
                                    DashboardFragment.customerList.get(i).getStbNumber(),
                                    DashboardFragment.customerList.get(i).getOperatorId(),
                                    DashboardFragment.customerList.get(i).getAgentId(),
                                    DashboardFragment.customerList.get(i).getDueDate(),
                                    DashboardFragment.customerList.get(i).getEmail(),
                                    DashboardFragment.customerList.get(i).getLastPaidDate());

                            newFiltered.add(newCustomer);
                        } catch (Exception ex) {
                        }

                    }
                }
                //Update the adapter list
                DashboardFragment.customerAdapter = new CustomerListAdapter(newFiltered);
                // A new adapter is created on every call rather than updating the existing one's
                // data.
                DashboardFragment.customerRecyclerView.setAdapter(DashboardFragment.customerAdapter);
            } catch (Exception ex) {
            }

        }
        // Returning false lets the SearchView carry out its default action for the submit.
        return false;

    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Called on every keystroke, including when the text is cleared. An empty query is
        // contained in every string, so all customers whose fields are non-null are shown again.
        ArrayList<CustomerRecord> filtered = new ArrayList<>();
        if (DashboardFragment.customerList.size() > 0) {
            try {
                for (int i = 0; i < DashboardFragment.customerList.size(); i++) {
                    if (DashboardFragment.customerList.get(i).getCustomerName().toLowerCase().contains(query.toLowerCase()) || DashboardFragment.customerList.get(i).getCustomerName().contains(query.toUpperCase())
                            || DashboardFragment.customerList.get(i).getMobileNumber().contains(query) || DashboardFragment.customerList.get(i).getCustomerNumber().contains(query.toUpperCase())
                            || DashboardFragment.customerList.get(i).getCustomerNumber().contains(query.toLowerCase()) || DashboardFragment.customerList.get(i).getVcNumber().contains(query.toUpperCase())
                            || DashboardFragment.customerList.get(i).getArea().contains(query.toUpperCase()) || DashboardFragment.customerList.get(i).getArea().contains(query.toLowerCase())
                            || DashboardFragment.customerList.get(i).getStbNumber().contains(query.toUpperCase()) || DashboardFragment.customerList.get(i).getStbNumber().contains(query.toLowerCase())
                            || DashboardFragment.customerList.get(i).getEmail().contains(query.toLowerCase())) {
                        try {
                           CustomerRecord newCustomer=new CustomerRecord(DashboardFragment.customerList.get(i).getCustomerName(),
                                    DashboardFragment.customerList.get(i).getCustomerNumber(),
                                    DashboardFragment.customerList.get(i).getAddress(),
                                    DashboardFragment.customerList.get(i).getArea(),
                                    DashboardFragment.customerList.get(i).getStatus(),
                                    DashboardFragment.customerList.get(i).getBalance(),
                                    DashboardFragment.customerList.get(i).getMobileNumber(),
                                    DashboardFragment.customerList.get(i).getVcNumber(),
                                    DashboardFragment.customerList.get(i).getPackageName(),
                                    DashboardFragment.customerList.get(i).getStbId(),
                                    DashboardFragment.customerList.get(i).getStbNumber(),
                                    DashboardFragment.customerList.get(i).getOperatorId(),
                                    DashboardFragment.customerList.get(i).getAgentId(),
                                    DashboardFragment.customerList.get(i).getDueDate(),
                                    DashboardFragment.customerList.get(i).getEmail(),
                                    DashboardFragment.customerList.get(i).getLastPaidDate());

                            filtered.add(newCustomer);
                        } catch (Exception ex) {
                        }

                    }
                }
                //Update the adapter list
                DashboardFragment.customerAdapter=new CustomerListAdapter(filtered);
                DashboardFragment.customerRecyclerView.setAdapter(DashboardFragment.customerAdapter);
            } catch (Exception ex) {
            }
        }


        // false tells SearchView the listener did not fully handle the change, so its default
        // behaviour stays in place.
        return false;

    }
}

/*
 * Fills CustomerInfoFragment's report table from a reply. It reads customerDetailsList and shows a
 * toast when the list is empty. Otherwise it adds a header row and then one row per entry through
 * CustomerInfoFragment.addReportRow.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to the customer report request of CustomerInfoFragment: one row per customer in
 * "customerDetailsList" (customer number, name and a phone cell that dials), after a bold header.
 */
class CustomerReportResponse implements c.a.b.x {
    final CustomerInfoFragment fragment;
    final Button printButton;

    CustomerReportResponse(CustomerInfoFragment fragment, Button printButton) {
        this.fragment = fragment;
        this.printButton = printButton;
    }

    @Override
    public void a(Object result) {
        JSONObject response = (JSONObject) result;
        // The body runs under this object's lock, so replies delivered to the same handler are
        // processed one at a time.
        synchronized (this) {
            try {
                Log.i("response", response.toString());
                // A reply without customerDetailsList throws here. The outer catch then prints the
                // trace, and no rows are added.
                JSONArray customers = response.getJSONArray("customerDetailsList");
                // An empty list returns before the header is added, so the table gets no rows at
                // all.
                if (customers.length() == 0) {
                    Toast.makeText(fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
                    return;
                }
                CustomerInfoFragment.addReportRow(fragment, "Cust ID", "Customer Name", "Phone", true);
                for (int i = 0; i < customers.length(); i++) {
                    // Each entry has its own try, so an entry missing one of the three keys is
                    // skipped and the remaining entries are still added.
                    try {
                        JSONObject customer = customers.getJSONObject(i);
                        CustomerInfoFragment.addReportRow(fragment, customer.getString("managedCustomerId"),
                                customer.getString("customerName"), customer.getString("phone"), false);
                        // The print button becomes clickable only after at least one row has been
                        // added. If every entry fails, the button keeps its earlier state.
                        printButton.setClickable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

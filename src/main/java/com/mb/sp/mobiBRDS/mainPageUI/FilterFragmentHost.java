/*
 * Opens the customer-list filter dialog from the dashboard. It inflates layout_card_customer_list
 * into a non-cancelable AlertDialog and shows it. It then sets the four customer switches and the
 * sort-field and sort-order radio buttons from stored settings, and attaches listeners that each
 * receive this host. Because the dialog cannot be cancelled, it does not close on back or outside
 * touches; the submit button's FilterClickListener is handed the dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

class FilterFragmentHost implements View.OnClickListener {
    final DashboardFragment dashboardFragment;
    /**
     * fragment holds the same object as dashboardFragment.
     */
    final DashboardFragment fragment;

    FilterFragmentHost(DashboardFragment dashboardFragment){
        this.dashboardFragment = dashboardFragment;
        this.fragment = dashboardFragment;
    }
    @Override
    public void onClick(View view) {
        // Does nothing when dashboardFragment.getActivity() returns null.
        if(dashboardFragment.getActivity() != null) {
            // Any exception in the dialog setup is swallowed here, so a failure after show()
            // leaves a partly configured dialog on screen.
            try {
                View inflatable = LayoutInflater.from(dashboardFragment.getContext()).inflate(R.layout.layout_card_customer_list, null);
                AlertDialog filterAlert = new AlertDialog.Builder(dashboardFragment.getContext()).create();
                filterAlert.setView(inflatable);
                filterAlert.setCancelable(false);
                // The dialog is shown before its switches and radios are set, so they are
                // configured on the visible view.
                filterAlert.show();

                // Initialize filter checkboxes
                try {
                    Switch statusCheck = inflatable.findViewById(R.id.statusCustomerPreference);
                    Switch paidCheck = inflatable.findViewById(R.id.paidCustomerPreference);
                    Switch unpaidCheck = inflatable.findViewById(R.id.unpaidCustomerPreference);
                    Switch allCheck = inflatable.findViewById(R.id.allCustomerPreference);
                    // Boolean.parseBoolean gives true only for "true" (ignoring case), so a
                    // missing or different stored value leaves the switch off.
                    statusCheck.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(dashboardFragment.getContext(), "statusCustomerPreference")));
                    paidCheck.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(dashboardFragment.getContext(), "paidCustomerPreference")));
                    unpaidCheck.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(dashboardFragment.getContext(), "unpaidCustomerPreference")));
                    allCheck.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(dashboardFragment.getContext(), "allCustomerPreference")));
                    // Stored states are applied before any listener is attached, so loading them
                    // does not fire the listeners.
                    statusCheck.setOnCheckedChangeListener(new StatusPreferenceCheckListener(this));
                    // The paid, unpaid and all switch listeners are each given the other two
                    // switches.
                    paidCheck.setOnCheckedChangeListener(new PaidPreferenceListener(this, unpaidCheck, allCheck));
                    unpaidCheck.setOnCheckedChangeListener(new UnpaidCheckedChangeListener(this, paidCheck, allCheck));
                    allCheck.setOnCheckedChangeListener(new AllCustomerSwitchListener(this, paidCheck, unpaidCheck));

                } catch (Exception ignored) {
                }
                // A failure anywhere in the switch setup is swallowed by the inner catch, and the
                // sort setup below still runs.
                RadioGroup settingsRadio = inflatable.findViewById(R.id.orderByRadioGroup);

                RadioButton endDateRadio = inflatable.findViewById(R.id.radio_endDate);
                RadioButton dueAmountRadio = inflatable.findViewById(R.id.radio_dueAmount);
                RadioButton customerNumberRadio = inflatable.findViewById(R.id.radio_custNum);

                // sortByPreference is matched, ignoring case, against endDate, totalPayableAmount1
                // and managedCustomerId, reading the setting again for each test. Any other value
                // leaves the group as inflated.
                if (LocalDataStore.getSetting(dashboardFragment.getContext(), "sortByPreference").equalsIgnoreCase("endDate") && !endDateRadio.isChecked()) {
                    endDateRadio.toggle();
                } else if (LocalDataStore.getSetting(dashboardFragment.getContext(), "sortByPreference").equalsIgnoreCase("totalPayableAmount1") && !dueAmountRadio.isChecked()) {
                    dueAmountRadio.toggle();
                } else if (LocalDataStore.getSetting(dashboardFragment.getContext(), "sortByPreference").equalsIgnoreCase("managedCustomerId") && !customerNumberRadio.isChecked()) {
                    customerNumberRadio.toggle();
                }

                // Attached after the stored choice is restored, so that toggle does not reach this
                // listener.
                settingsRadio.setOnCheckedChangeListener(new SortOptionChangeListener(this));

                RadioGroup sortByRadio = inflatable.findViewById(R.id.sortByRadioGroup);
                RadioButton ascRadio = inflatable.findViewById(R.id.radio_asc);
                RadioButton descRadio = inflatable.findViewById(R.id.radio_desc);
                // The sort order follows the same pattern with the sorttype setting: ASC or DESC,
                // ignoring case, and anything else leaves both unchecked as inflated.
                if (LocalDataStore.getSetting(dashboardFragment.getContext(), "sorttype").equalsIgnoreCase("ASC") && !ascRadio.isChecked()) {
                    ascRadio.toggle();
                } else if (LocalDataStore.getSetting(dashboardFragment.getContext(), "sorttype").equalsIgnoreCase("DESC") && !descRadio.isChecked()) {
                    descRadio.toggle();
                }

                sortByRadio.setOnCheckedChangeListener(new SortTypeCheckedListener(this));

                Button finalSubmit = inflatable.findViewById(R.id.submit1);
                finalSubmit.setOnClickListener(new FilterClickListener(this, filterAlert));
            } catch (Exception e){}
        }
    }
}

/*
 * Opens the sort and filter dialog from the settings screen and restores its controls from stored
 * settings before attaching listeners. Four switches read their saved true/false values and get
 * change listeners. The paid, unpaid and all listeners each receive the other two switches. The
 * order-by radio group then selects the button matching the saved sortByPreference and gets a
 * SortPreferenceListener. Nothing happens while the fragment has no activity.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

class SortDialogClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SortDialogClickListener(SettingsFragment handler) {
        fragment = handler;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            try {
                LayoutInflater factory = LayoutInflater.from(fragment.getContext());
                final View alertDialogView = factory.inflate(R.layout.sort_dialog, null);
                AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).create();
                dialog.setView(alertDialogView);
                // The dialog is shown first, and its switches and radio buttons are filled in
                // after it is visible.
                dialog.show();

                // This inner try keeps a failure in the switch setup from stopping the radio group
                // setup that follows.
                try {
                    Switch statusCustomerPreference = alertDialogView.findViewById(R.id.statusCustomerPreference);
                    Switch paidOnlyCustomerPreference = alertDialogView.findViewById(R.id.paidCustomerPreference);
                    Switch unpaidOnlyCustomerPreference = alertDialogView.findViewById(R.id.unpaidCustomerPreference);
                    Switch allCustomerPreference = alertDialogView.findViewById(R.id.allCustomerPreference);

                    // parseBoolean treats anything other than "true" in any letter case, including
                    // null, as false, so an unset preference starts switched off.
                    statusCustomerPreference.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "statusCustomerPreference")));
                    paidOnlyCustomerPreference.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "paidCustomerPreference")));
                    unpaidOnlyCustomerPreference.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "unpaidCustomerPreference")));
                    allCustomerPreference.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "allCustomerPreference")));

                    // Listeners are attached only after the saved states are applied, so restoring
                    // the states does not fire them.
                    statusCustomerPreference.setOnCheckedChangeListener(new PreferenceCheckListener(this));
                    paidOnlyCustomerPreference.setOnCheckedChangeListener(new PaidPreferenceCheckedListener(this, unpaidOnlyCustomerPreference, allCustomerPreference));
                    unpaidOnlyCustomerPreference.setOnCheckedChangeListener(new UnpaidPreferenceListener(this, paidOnlyCustomerPreference, allCustomerPreference));
                    allCustomerPreference.setOnCheckedChangeListener(new AllCustomerToggleListener(this, paidOnlyCustomerPreference, unpaidOnlyCustomerPreference));
                } catch (Exception ignored) { }

                RadioGroup rgOrderBy = alertDialogView.findViewById(R.id.orderByRadioGroup);
                RadioButton rb1 = alertDialogView.findViewById(R.id.radio_endDate);
                RadioButton rb2 = alertDialogView.findViewById(R.id.radio_dueAmount);
                RadioButton rb3 = alertDialogView.findViewById(R.id.radio_custNum);

                // toggle flips the state, so each branch first checks that its button is
                // unchecked; the saved value is matched ignoring case against endDate,
                // totalPayableAmount1 and managedCustomerId, and any other value selects nothing.
                if (LocalDataStore.getSetting(fragment.getContext(), "sortByPreference").equalsIgnoreCase("endDate") && !rb1.isChecked() ) {
                    rb1.toggle();
                } else if (LocalDataStore.getSetting(fragment.getContext(), "sortByPreference").equalsIgnoreCase("totalPayableAmount1") && !rb2.isChecked()) {
                    rb2.toggle();
                } else if (LocalDataStore.getSetting(fragment.getContext(), "sortByPreference").equalsIgnoreCase("managedCustomerId") && !rb3.isChecked()) {
                    rb3.toggle();
                }

                // Set after the initial selection, so restoring the selection causes no
                // SortPreferenceListener call.
                rgOrderBy.setOnCheckedChangeListener(new SortPreferenceListener(this));

            } catch (Exception ex) { }

        }
    }
}

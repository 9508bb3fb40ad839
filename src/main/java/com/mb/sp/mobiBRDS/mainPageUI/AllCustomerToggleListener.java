/*
 * Keeps the customer-filter switches exclusive from the all-customers side. The choice is saved
 * first, then the other two switches are cleared.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

/**
 * Saves the all-customers preference of the settings sort dialog and turns off the paid-only and
 * unpaid-only switches.
 */
class AllCustomerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SortDialogClickListener owner;
    final Switch paidSwitch;
    final Switch unpaidSwitch;

    AllCustomerToggleListener(SortDialogClickListener owner, Switch paidSwitch, Switch unpaidSwitch) {
        this.owner = owner;
        this.paidSwitch = paidSwitch;
        this.unpaidSwitch = unpaidSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored as the text "true" or "false".
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "allCustomerPreference", String.valueOf(isChecked));
        // Turning this switch off leaves the other two alone, so all three can end up off.
        if (!isChecked) {
            return;
        }
        // Android calls a switch's own change listener only when its state actually changes, so
        // this clears their preferences only if they were on.
        this.paidSwitch.setChecked(false);
        this.unpaidSwitch.setChecked(false);
    }
}

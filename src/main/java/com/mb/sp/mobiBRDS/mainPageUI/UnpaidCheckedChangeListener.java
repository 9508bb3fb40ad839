/*
 * Mirrors the switch into local settings. Every change writes "unpaidCustomerPreference"; only
 * switching on also clears the other two switches and sets the filter type.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

/**
 * Handles the unpaid-customers switch: saves its state, turns the paid and all switches off and
 * sets both type settings to "unpaid", like its paid and all siblings.
 */
class UnpaidCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FilterFragmentHost owner;
    final Switch paidSwitch;
    final Switch allSwitch;

    UnpaidCheckedChangeListener(FilterFragmentHost owner, Switch paidSwitch, Switch allSwitch) {
        this.owner = owner;
        this.paidSwitch = paidSwitch;
        this.allSwitch = allSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Written before the early return, so switching off still records "false" even though
        // nothing else changes.
        LocalDataStore.saveSetting(owner.fragment.getContext(), "unpaidCustomerPreference", String.valueOf(b));
        // Switching off leaves the other switches and both type settings as they were, so type and
        // type2 still say "unpaid".
        if (!b) {
            return;
        }
        paidSwitch.setChecked(false);
        allSwitch.setChecked(false);
        // type2 and type are always written together here, with the same value.
        LocalDataStore.saveSetting(owner.fragment.getContext(), "type2", "unpaid");
        LocalDataStore.saveSetting(owner.fragment.getContext(), "type", "unpaid");
    }
}

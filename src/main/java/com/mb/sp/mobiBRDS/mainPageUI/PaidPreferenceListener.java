/*
 * Each change of the switch is stored as "paidCustomerPreference", saved as "true" or "false".
 * Switching it on also unchecks the two other switches and saves "paid" under both "type" and
 * "type2". Switching it off stores only the preference.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class PaidPreferenceListener implements CompoundButton.OnCheckedChangeListener {
    final FilterFragmentHost owner;
    final Switch paidOnOff;
    final Switch typeOnOff;

    PaidPreferenceListener(FilterFragmentHost n, Switch switch1, Switch switch2) {
        owner = n;
        paidOnOff = switch1;
        typeOnOff = switch2;
    }

    public void onCheckedChanged(CompoundButton activePref, boolean b) {
        LocalDataStore.saveSetting(owner.fragment.getContext(), "paidCustomerPreference", String.valueOf(b));
        // When the switch is turned off, "type" and "type2" keep whatever values they had.
        if (!b) {
            return;
        }
        // Both other switches are turned off when this one is switched on.
        paidOnOff.setChecked(false);
        typeOnOff.setChecked(false);
        LocalDataStore.saveSetting(owner.fragment.getContext(), "type2", "paid");
        LocalDataStore.saveSetting(owner.fragment.getContext(), "type", "paid");
    }
}

package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

/**
 * Saves the paid-customer preference and turns off the two other switches, so they act as one
 * choice.
 */
class PaidPreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SortDialogClickListener owner;
    final Switch firstSwitch;
    final Switch secondSwitch;

    PaidPreferenceCheckedListener(SortDialogClickListener listener, Switch firstSwitch, Switch secondSwitch) {
        this.owner = listener;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference is stored as the text "true" or "false".
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "paidCustomerPreference", String.valueOf(isChecked));
        if (!isChecked) {
            return;
        }
        // Switched on, the other two are switched off; unchecking a switch that was on fires that
        // switch's own listener too.
        this.firstSwitch.setChecked(false);
        this.secondSwitch.setChecked(false);
    }
}

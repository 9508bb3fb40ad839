/*
 * Stores the switch's checked state in the local settings under "unpaidCustomerPreference" as
 * "true" or "false" on every change. Turning it on also unchecks the two switches passed in, so at
 * most one of the three stays on through this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class UnpaidPreferenceListener implements CompoundButton.OnCheckedChangeListener {
    final SortDialogClickListener dialogListener;
    final Switch smartCardMonthTransactionSwitch;
    final Switch previousDaysSwitch;

    UnpaidPreferenceListener(SortDialogClickListener dialogListener, Switch smartCardMonthTransactionSwitch, Switch previousDaysSwitch) {
        this.dialogListener = dialogListener;
        this.smartCardMonthTransactionSwitch = smartCardMonthTransactionSwitch;
        this.previousDaysSwitch = previousDaysSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Saved before the early return, so turning the switch off is stored as well.
        LocalDataStore.saveSetting(this.dialogListener.fragment.getContext(), "unpaidCustomerPreference", String.valueOf(isChecked));
        if (!isChecked) {
            return;
        }
        // Both other switches are cleared when this one is turned on.
        this.smartCardMonthTransactionSwitch.setChecked(false);
        // setChecked(false) fires any change listener on these switches only when they were on.
        this.previousDaysSwitch.setChecked(false);
    }
}

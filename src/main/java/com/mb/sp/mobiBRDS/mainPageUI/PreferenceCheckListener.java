/*
 * Saves the checkbox state as the text "true" or "false" under statusCustomerPreference on every
 * change, using the context of the sort dialog's fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.CompoundButton;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SortDialogClickListener owner;

    @Override
    public void onCheckedChanged(CompoundButton CompoundButtonX, boolean isChecked) {
        LocalDataStore.saveSetting(owner.fragment.getContext(), "statusCustomerPreference", String.valueOf(isChecked));
    }

    PreferenceCheckListener(SortDialogClickListener sortDialogClickListener) {
        owner = sortDialogClickListener;
    }
}

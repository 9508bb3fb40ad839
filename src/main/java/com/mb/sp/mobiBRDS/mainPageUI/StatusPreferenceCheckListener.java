/*
 * Saves the checkbox state under "statusCustomerPreference" as the string "true" or "false" on
 * every change, using the context of host.fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.CompoundButton;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class StatusPreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FilterFragmentHost host;

    StatusPreferenceCheckListener(FilterFragmentHost host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        LocalDataStore.saveSetting(this.host.fragment.getContext(), "statusCustomerPreference", String.valueOf(checked));
    }
}

/*
 * Keeps the all-customer switch in step with local settings: each change is saved under
 * allCustomerPreference, and switching it on unchecks the two other switches passed in.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class AllCustomerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final  Switch allSwitch;
    final  FilterFragmentHost host;
    final  Switch typeSwitch;

    AllCustomerSwitchListener(FilterFragmentHost fragmentHost, Switch f1, Switch f2) {
        host=fragmentHost;
        typeSwitch=f1;
        allSwitch=f2;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Saves the new state as "true" or "false". Switched on, both type settings are set to
        // "all".
        LocalDataStore.saveSetting(host.fragment.getContext(),"allCustomerPreference",String.valueOf(b));
        // Switching off only saves "false"; the other switches and the saved type settings stay as
        // they are.
        if (!b) {
            return;
        }
        LocalDataStore.saveSetting(host.fragment.getContext(),"type2","all");
        // typeSwitch is the constructor's f1 and allSwitch is its f2; both are unchecked here.
        typeSwitch.setChecked(false);
        allSwitch.setChecked(false);

        LocalDataStore.saveSetting(host.fragment.getContext(),"type","all");
        LocalDataStore.saveSetting(host.fragment.getContext(),"type2","all");

    }
}

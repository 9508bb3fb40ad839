/*
 * Saves each change of a print switch as the "print" setting, stored as the text "true" or
 * "false", and logs the value read back from the store.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.CompoundButton;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class PrintToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    PrintToggleListener(SettingsFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {

        LocalDataStore.saveSetting(fragment.getContext(),"print", String.valueOf(isChecked));
        // Reading the value back right after saving logs what the store actually holds, not just
        // the value passed in.
        Log.i("print", LocalDataStore.getSetting(fragment.getContext(), "print").toString());
    }
}

/*
 * Selects a printer on click: it saves deviceAddress as printerMACAddress, shows it in the
 * settings fragment, makes the address row clickable and the test-print button visible, then asks
 * MainActivity.printerThread to connect to that address.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

class SettingRowClickListener implements View.OnClickListener{
    final SettingsFragment fragment;
    final String deviceAddress;

    SettingRowClickListener(SettingsFragment fragment, String deviceAddress){
        this.fragment = fragment;
        this.deviceAddress = deviceAddress;
    }
    @Override
    public void onClick(View view) {
        LocalDataStore.saveSetting(fragment.context, "printerMACAddress", deviceAddress);

        fragment.macAddressText.setText(deviceAddress);
        fragment.macAddressLayout.setClickable(true);

        fragment.testPrintButton.setVisibility(View.VISIBLE);

        MainActivity.printerThread.connectToPrinter(deviceAddress);
    }
}

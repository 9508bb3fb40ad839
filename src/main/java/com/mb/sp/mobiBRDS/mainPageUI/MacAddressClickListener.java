/*
 * Lists Bluetooth devices when the MAC address setting is tapped. It makes the row unclickable,
 * shows and clears the devices layout, and adds one row per device bonded through
 * MainActivity.printerThread. It then either requests coarse location permission or registers a
 * BluetoothDiscoveryReceiver and restarts discovery. The fields settingsFragment and fragment
 * refer to the same SettingsFragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.MainActivity;

import java.util.Set;

class MacAddressClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;
    final SettingsFragment fragment;

    MacAddressClickListener(SettingsFragment settingsFragment)
    {
        this.settingsFragment=settingsFragment;
        this.fragment=settingsFragment;
    }

    @Override
    public synchronized void onClick(View v) {
        try
        {
            settingsFragment.macAddressLayout.setClickable(false);

            settingsFragment.devicesLayout.setVisibility(View.VISIBLE);

            settingsFragment.devicesLayout.removeAllViews();

            Set<BluetoothDevice> pairedDevices = MainActivity.printerThread.
                    getBondedDevices();

            if (pairedDevices.size() > 0) {
                // There are paired devices. Get the name and address of each paired device.
                for (BluetoothDevice device : pairedDevices) {

                    SettingsFragment.addSettingRow(settingsFragment, device.getName(), device.getAddress());
                }
            }

            // On API 23 and above, discovery starts only when coarse location is granted. Below
            // that level the check is skipped and discovery always starts.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (settingsFragment.context.
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED))
            {
                // The request code is settingsFragment.maxItems, so the permission result arrives
                // at the fragment with that value as its code.
                settingsFragment.requestPermissions(new String[]
                                {Manifest.permission.ACCESS_COARSE_LOCATION},
                        settingsFragment.maxItems);

                Toast.makeText(settingsFragment.context,
                        "Location permission required if you want to scan for bluetooth devices.",
                        Toast.LENGTH_SHORT).show();
            } else {
                // The receiver gets its own HashSet copy of the bonded devices, separate from the
                // set returned by getBondedDevices. It is registered for device found, discovery
                // started and discovery finished events.
                BluetoothDiscoveryReceiver receiver = new BluetoothDiscoveryReceiver(this,new java.util.HashSet<>(pairedDevices));
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
                intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                settingsFragment.context.registerReceiver(receiver, intentFilter);

                // Discovery is stopped before it is started, so a scan already in progress is
                // restarted rather than left running.
                MainActivity.printerThread.stopDiscovery();
                MainActivity.printerThread.startDiscovery();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

/*
 * Handles Bluetooth discovery broadcasts for the settings screen. Each newly found device becomes
 * a row through SettingsFragment.addSettingRow. The test print button is hidden while discovery
 * runs and shown again when it ends. The set of devices already listed comes from the creator.
 * When discovery finishes, the receiver unregisters itself, so it has to be registered again
 * before the next scan.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Set;

class BluetoothDiscoveryReceiver extends BroadcastReceiver {
    final Set foundDevices;
    final MacAddressClickListener parent;

    BluetoothDiscoveryReceiver(MacAddressClickListener parent, Set foundDevices) {
        super();
        this.parent = parent;

        this.foundDevices = foundDevices;
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            try {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    String deviceName = device.getName();
                    String deviceHardwareAddress = device.getAddress();
                    // BluetoothDevice equality compares hardware addresses, so a device reported
                    // more than once gets only one row while it stays in foundDevices.
                    if (!foundDevices.contains(device)) {
                        SettingsFragment.addSettingRow(parent.fragment, deviceName, deviceHardwareAddress);
                        foundDevices.add(device);
                    }
                }
            } catch (RuntimeException runtimeException) {
                runtimeException.printStackTrace();
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            Toast.makeText(context, "Started Discovery", Toast.LENGTH_LONG).show();
            parent.fragment.testPrintButton.setVisibility(View.INVISIBLE);

        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            Toast.makeText(context, "Done Discovery", Toast.LENGTH_LONG).show();
            parent.fragment.testPrintButton.setVisibility(View.VISIBLE);
            // After this, the receiver gets no more broadcasts, including ACTION_FOUND from any
            // later scan.
            context.unregisterReceiver(this);

        }
    }
}

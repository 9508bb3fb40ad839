/*
 * Prints a test receipt once a printer is selected. The receipt has a centred title and the
 * current time, a 32-dash rule, a greeting with the stored agent name and a completion line, all
 * sent as one string to MainActivity.printerThread. With no stored printerMACAddress, it only
 * shows a toast. When the devices list is visible, it then asks the user to confirm the device,
 * with OkayClickListener on the positive button.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

class TestPrintClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    TestPrintClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Synchronized on this listener, so clicks build and send their receipts one at a time.
     */
    @Override
    public synchronized void onClick(View view) {
        // An empty stored address is treated as no printer selected.
        if (LocalDataStore.getSetting(this.fragment.context, "printerMACAddress").isEmpty()) {
            Toast.makeText(this.fragment.context, "Please select a device to continue...", Toast.LENGTH_LONG).show();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(MainActivity.centerText("Test Print", false));
            stringBuilder.append("\r\n");
            // The time is formatted as 12-hour time with an AM/PM marker, followed by
            // day-month-year, in the default locale.
            stringBuilder.append(MainActivity.centerText(new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault()).format(new Date()), false));
            stringBuilder.append("\r\n");

            for (int i = 0; i < 32; i++) {
                stringBuilder.append("-");
            }
            stringBuilder = stringBuilder.append("\r\n").append("Dear ");
            Context context1 = this.fragment.getContext();
            Objects.requireNonNull(context1);
            // Three line breaks after the last line end the receipt.
            stringBuilder = stringBuilder.append(LocalDataStore.getSetting(context1, "agentName"))
                    .append("\r\n").append("Printing test complete.").append("\r\n\r\n\r\n");

            // The print is sent before the confirmation dialog appears.
            MainActivity.printerThread.printText(stringBuilder.toString());
            // The dialog appears only while the device list is showing; its No button has no
            // listener of its own.
            if (this.fragment.devicesLayout.getVisibility() == View.VISIBLE) {
                (new AlertDialog.Builder(this.fragment.context)).setMessage("Confirm using this device ? ")
                        .setCancelable(false)
                        .setPositiveButton("Okay", new OkayClickListener(this)).setNegativeButton("No", null).show();
            }
        }
    }
}

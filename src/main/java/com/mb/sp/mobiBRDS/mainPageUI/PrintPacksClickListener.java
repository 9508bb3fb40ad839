/*
 * Builds the whole report as one CRLF-separated string: a header, one padded row per active pack
 * and a summed total. It then hands the string to the printer thread in a single call.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Prints the channel report of ModifyPacksFragment4's active packs: operator name, title, time,
 * one line per pack with its price, and the total, as 32-column text sent to the printer thread.
 */
class PrintPacksClickListener implements View.OnClickListener {
    final ModifyPacksFragment4 fragment;

    PrintPacksClickListener(ModifyPacksFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            StringBuilder details = new StringBuilder();
            // 32 dashes, one full row of the 32-column layout.
            String line = "--------------------------------\r\n";
            // requireNonNull throws if the fragment is detached. The catch below takes it, and
            // nothing is printed.
            details.append(MainActivity.centerText(LocalDataStore.getSetting(Objects.requireNonNull(fragment.getContext()), "operatorName"), true)).append("\r\n");
            details.append(line);
            details.append(MainActivity.centerText("Channel Report", false)).append("\r\n");
            // Example format: "04:05 PM 09-03-2024", in the device locale.
            String currentDate = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault()).format(new Date());
            details.append(MainActivity.centerText(currentDate, false)).append("\r\n");
            details.append(line);
            details.append(MainActivity.padBetween("Channel Name", "Price"));
            details.append(line);
            // The total is summed from the same strings that feed the rows. For example, prices
            // "10.5" and "20.25" print as 10.50 and 20.25, and the total as 30.75.
            float totalPrice = 0;
            for (int i = 0; i < fragment.activePacks.length(); i++) {
                JSONObject pack = fragment.activePacks.getJSONObject(i);
                // A pack without packName or packTotalPrice, or with a price that is not a number,
                // throws. The whole report is then abandoned, because printing happens only at the
                // end.
                details.append(MainActivity.padBetween(pack.getString("packName"), String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(pack.getString("packTotalPrice"))))).append("\r\n");
                totalPrice += Float.parseFloat(pack.getString("packTotalPrice"));
            }
            details.append(line);
            details.append(MainActivity.padBetween("Total", String.format(Locale.ENGLISH, "%.2f", totalPrice))).append("\r\n");
            details.append(line);
            details.append(MainActivity.centerText("Thank You", false)).append("\r\n\r\n\r\n");
            // This is the only output call, so any earlier failure prints nothing at all.
            MainActivity.printerThread.printText(details.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

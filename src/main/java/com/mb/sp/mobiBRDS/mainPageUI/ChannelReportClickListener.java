/*
 * Builds a plain-text channel report when clicked and prints it. The report holds the operator
 * name, a centred title and timestamp, one row per active pack with its price, the summed total
 * and a closing line, with blocks split by 32 dashes and CRLF line ends. The finished string goes
 * to MainActivity.printerThread in a single call. The text is only handed over once the whole
 * report is built, so any failure prints nothing: a missing context, a pack without packName, or a
 * price that won't parse is just logged.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

class ChannelReportClickListener implements View.OnClickListener {
    final AddPacksFragment fragment;

    ChannelReportClickListener(AddPacksFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        try {

            StringBuilder details = new StringBuilder();
            Context ctx = fragment.getContext();
            Objects.requireNonNull(ctx);
            details.append(MainActivity.centerText(LocalDataStore.getSetting(ctx, "operatorName"), true)).append("\r\n");
            for (int i = 0; i < 32; i++) {
                details.append("-");
            }
            details.append("\r\n");
            details.append(MainActivity.centerText("Channel Report", false)).append("\r\n");
            // hh together with aaa gives 12-hour time with an AM/PM marker, followed by
            // day-month-year, in the device locale.
            String currentDate = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault()).format(new Date());
            details.append(MainActivity.centerText(currentDate, false)).append("\r\n");
            for (int i = 0; i < 32; i++) {
                details.append("-");
            }
            details.append("\r\n");
            // Unlike the pack rows below, this header row gets no CRLF appended here.
            details.append(MainActivity.padBetween("Channel Name", "Price"));
            for (int i = 0; i < 32; i++) {
                details.append("-");
            }
            details.append("\r\n");
            // Running sum of the pack prices as a float; for example, "150.5" and "49.5" add up to
            // 200.0 and print as 200.00.
            float totalPrice = 0;
            for (int i = 0; i < fragment.activePacks.length(); i++) {
                @SuppressWarnings("ConstantConditions") JSONObject channelItem = fragment.activePacks.getJSONObject(i);
                // Each price is reformatted to two decimals with Locale.ENGLISH so the decimal
                // separator stays a dot whatever the device locale; "99" prints as 99.00.
                details.append(MainActivity.padBetween(channelItem.getString("packName"), String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(channelItem.getString("packTotalPrice")))));
                details.append("\r\n");
                totalPrice = totalPrice + Float.parseFloat(channelItem.getString("packTotalPrice"));

            }

            for (int i = 0; i < 32; i++) {
                details.append("-");
            }
            details.append("\r\n");
            details.append(MainActivity.padBetween("Total", String.format(Locale.ENGLISH, "%.2f", totalPrice)));
            details.append("\r\n");

            for (int i = 0; i < 32; i++) {
                details.append("-");
            }
            details.append("\r\n");

            details.append(MainActivity.centerText("Thank You", false)).append("\r\n\r\n\r\n");
            MainActivity.printerThread.printText(details.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}

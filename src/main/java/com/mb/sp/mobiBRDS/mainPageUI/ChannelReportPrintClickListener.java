/*
 * When tapped, builds a plain-text channel report from the owner's activePacks and sends it to
 * MainActivity.printerThread. The layout is sized to 32 dashes per separator. It holds the
 * centered operator name, a title and the current time, a header row, one row per pack with its
 * price to two decimals, a total row and a centered closing line.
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

class ChannelReportPrintClickListener implements View.OnClickListener {
    final ModifyPacksFragment2 owner;
    ChannelReportPrintClickListener(ModifyPacksFragment2 c){
        owner=c;
    }

    @Override
    public void onClick(View view) {

        try {
            StringBuilder printText= new StringBuilder();
            // If owner.getContext() is null, this throws NullPointerException. The catch below handles it
            // and nothing is printed.
            printText.append(MainActivity.centerText(LocalDataStore.getSetting(Objects.requireNonNull(owner.getContext()),"operatorName"),true)).append("\r\n");

            // Every separator in this report is 32 dashes followed by CRLF.
            for (int i=0;i<32;i++){
                printText.append("-");
            }
            printText.append("\r\n");
            printText.append(MainActivity.centerText("Channel Report",false)).append("\r\n");
            String date=new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault()).format(new Date());
            printText.append(MainActivity.centerText(date,false)).append("\r\n");
            for (int i=0;i<32;i++){
                printText.append("-");
            }
            printText.append("\r\n");
            String leftText="Channel Name",rightText="Price";
            printText.append(MainActivity.padBetween(leftText,rightText));
            for (int i=0;i<32;i++){
                printText.append("-");
            }
            printText.append("\r\n");
            // Sums each pack's parsed packTotalPrice as a float. For example, prices "10.5" and
            // "20" give rows 10.50 and 20.00 and a total of 30.50. A missing key or an unparsable
            // price throws, and the catch then stops the whole print.
            float totalPrice=0.00f;
            for (int i=0;i<owner.activePacks.length();i++){
                JSONObject p=owner.activePacks.getJSONObject(i);
                leftText=p.getString("packName");
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale
                // is. The date line above uses the device locale instead.
                rightText= String.format(Locale.ENGLISH,"%.2f",Float.parseFloat(p.getString("packTotalPrice")));
                totalPrice+=Float.parseFloat(p.getString("packTotalPrice"));
                printText.append(MainActivity.padBetween(leftText,rightText)).append("\r\n");
            }
            for (int i=0;i<32;i++){
                printText.append("-");
            }
            printText.append("\r\n");
            leftText="Total";
            rightText=String.format(Locale.ENGLISH,"%.2f",totalPrice);
            printText.append(MainActivity.padBetween(leftText,rightText)).append("\r\n");
            for (int i=0;i<32;i++){
                printText.append("-");
            }
            printText.append("\r\n");
            printText.append(MainActivity.centerText("Thank You",false)).append("\r\n\r\n\r\n");
            MainActivity.printerThread.printText(printText.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

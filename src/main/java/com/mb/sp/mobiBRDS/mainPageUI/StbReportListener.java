/*
 * Fills the expiry report table from a stb_report array. An empty array gives a No records found
 * toast. Otherwise a header row is added, then one row per entry with its count, end date and
 * days, each row offering view.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

class StbReportListener implements c.a.b.x {
    final ExpiryReportFragment screen;
    final Button reportButton;

    @Override
    public void a(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        synchronized (this) {
            try {
                Log.i("response", jsonObject.toString());
                JSONArray packs_items = jsonObject.getJSONArray("stb_report");
                if(packs_items.length() == 0) {
                    Toast.makeText(screen.getContext(), "No records found", Toast.LENGTH_LONG).show();
                } else {
                    ExpiryReportFragment.addReportRow(screen, "Count", "End Date", "Days Away", "Action", true);
                    for (int index = 0; index < packs_items.length(); index++) {
                        try {
                            JSONObject currentPack = packs_items.getJSONObject(index);
                            ExpiryReportFragment.addReportRow(screen, currentPack.getString("COUNT"), currentPack.getString("PRE_END_DATE"), currentPack.getString("DAYS"), "view", false);

                            // Reached only after a row is added, so the button turns clickable
                            // once at least one entry builds.
                            this.reportButton.setClickable(true);

                            // Each successful row puts the full array and the expiry type again,
                            // and the values put never change between rows.
                            screen.reportParams.put("report", packs_items);
                            screen.reportParams.put("reportType", "expiry");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    StbReportListener(ExpiryReportFragment r, Button button) {
        this.screen = r;
        this.reportButton = button;
    }
}

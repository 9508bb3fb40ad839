/*
 * Prints the report held in the fragment's reportRequest to MainActivity.printerThread as several
 * text chunks. It sends a header (operator name, a rule, a title picked by reportType, the current
 * time), then one line per element of the report array, then, for daily and monthly, a total, and
 * finally a generated-by line and a Thank You footer. The StringBuilder is emptied after each
 * chunk, so each printText call sends only new text. A JSON or date parse error stops printing
 * partway, with earlier chunks already sent.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReportShareClickListener implements View.OnClickListener {
    final CustomerInfoFragment fragment;

    ReportShareClickListener(CustomerInfoFragment customerInfoFragment) {
        this.fragment = customerInfoFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            StringBuilder reportPart = new StringBuilder();
            reportPart.append((MainActivity.centerText(LocalDataStore.getSetting(Objects.requireNonNull(fragment.getContext()), "operatorName"), true))).append("\r\n");
            for (int i = 0; i < 32; i++)
                reportPart.append("-");
            reportPart.append("\r\n");
            // reportType is compared ignoring case; any other value prints no title, a blank line
            // for each item and no total, but still prints the footer.
            if (fragment.reportRequest.getString("reportType").equalsIgnoreCase("expiry")) {
                reportPart.append((MainActivity.centerText("Expiry Report", false))).append("\r\n");
            } else if (fragment.reportRequest.getString("reportType").equalsIgnoreCase("daily")) {
                reportPart.append((MainActivity.centerText("Daily Report", false))).append("\r\n");
            } else if (fragment.reportRequest.getString("reportType").equalsIgnoreCase("monthly")) {
                reportPart.append((MainActivity.centerText("Monthly Report", false))).append("\r\n");
            }
            // hh gives a 12-hour clock with aaa as the AM/PM marker, in the device's default
            // locale.
            SimpleDateFormat outputDate = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault());
            reportPart.append((MainActivity.centerText(outputDate.format(new Date()), false))).append("\r\n");
            for (int i = 0; i < 32; i++) {
                reportPart.append("-");
            }
            reportPart.append("\r\n");
            MainActivity.printerThread.printText(reportPart.toString());
            // capacity() is never below length() and delete clamps its end to length(), so this
            // clears the builder.
            reportPart.delete(0, reportPart.capacity());
            JSONArray reportPartArray = fragment.reportRequest.getJSONArray("report");
            float total = 0;
            for (int i = 0; i < reportPartArray.length(); i++) {
                JSONObject part = reportPartArray.getJSONObject(i);
                if (fragment.reportRequest.getString("reportType").equalsIgnoreCase("expiry")) {
                    String count = part.getString("count");
                    // 'Z' is matched as a literal letter, so the time is read in the default time
                    // zone, and sdf2 formats in that same zone; the printed dd-MM-yyyy keeps the
                    // day written in endDate.
                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).parse(part.getString("endDate"));
                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    reportPart.append(MainActivity.padBetween(count, sdf2.format(Objects.requireNonNull(date))));
                } else if (fragment.reportRequest.getString("reportType").equalsIgnoreCase("daily")) {
                    // collectedAmount arrives as a string: "12.5" parses to 12.5 and prints as
                    // "12.50". A non-numeric value throws NumberFormatException, which the catch
                    // below does not cover, so it leaves onClick.
                    reportPart.append((MainActivity.padBetween(part.getString("customerName"), String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(part.getString("collectedAmount"))))));
                    // The total sums the parsed floats; "10.10" and "5.25" give 15.35, printed as
                    // "15.35" by %.2f.
                    total += Float.parseFloat(part.getString("collectedAmount"));
                } else if (fragment.reportRequest.getString("reportType").equalsIgnoreCase("monthly")) {
                    reportPart.append((MainActivity.padBetween(part.getString("customerName"), String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(part.getString("collectedAmount"))))));
                    total += Float.parseFloat(part.getString("collectedAmount"));
                }
                reportPart.append("\r\n");
                // Each item line goes to the printer as its own chunk right after it is built.
                MainActivity.printerThread.printText(reportPart.toString());
                reportPart.delete(0, reportPart.capacity());
            }

            // Expiry items carry counts, not amounts, so only daily and monthly get the Total
            // line.
            if (fragment.reportRequest.getString("reportType").equalsIgnoreCase("daily") || fragment.reportRequest.getString("reportType").equalsIgnoreCase("monthly")) {
                for (int i = 0; i < 32; i++)
                    reportPart.append("-");
                reportPart.append("\r\n");
                reportPart.append(MainActivity.padBetween("Total", String.format(Locale.ENGLISH, "%.2f", total))).append("\r\n");
            }
            for (int i = 0; i < 32; i++)
                reportPart.append("-");
            reportPart.append("\r\n");
            // agentName is read from settings at print time, not from reportRequest.
            reportPart.append(MainActivity.padBetween("Generated By : ", LocalDataStore.getSetting(Objects.requireNonNull(fragment.getContext()), "agentName"))).append("\r\n");
            for (int i = 0; i < 32; i++)
                reportPart.append("-");
            reportPart.append("\r\n").append(MainActivity.centerText("Thank You", false)).append("\r\n\r\n\r\n");

            // The footer is the last chunk, sent only if every item printed without an exception.
            MainActivity.printerThread.printText(reportPart.toString());
        } catch (JSONException | ParseException e) {
            // Only these two types are caught; the trace is printed and no further chunks are
            // sent.
            e.printStackTrace();
        }
    }
}

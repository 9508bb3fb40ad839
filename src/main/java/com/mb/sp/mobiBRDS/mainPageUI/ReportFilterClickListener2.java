/*
 * On click, clears the report layout, shows the totals layout and both date inputs, and posts a
 * filtered collection-report request for the stored agent and operator ids. The date range is the
 * chosen month when the fragment's label is empty, and otherwise runs from the label to the
 * fragment's toDate. Responses go to RecordsResponseListener2 and failures to
 * CollectionReportErrorToast, each given this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class ReportFilterClickListener2 implements View.OnClickListener{
    final ReportFragment2 fragment;
    final EditText startInput;
    final EditText endInput;
    final int year;
    final int month;
    final TextView label;


    ReportFilterClickListener2(final ReportFragment2 i, final EditText s, final EditText e, final int y, final int m, final TextView l){
        fragment = i;
        startInput = s;
        endInput = e;
        year = y;
        month = m;
        label = l;
    }


    @Override
    public void onClick(View view) {
        Context context = fragment.getContext();
        // This check sits outside the try, so a detached fragment makes onClick throw before any
        // view changes.
        Objects.requireNonNull(context);
        File subDir = context.getCacheDir();
        // The request goes through the app's one shared queue.
        c.a.b.v queue = c.a.a.a.a_2.sharedQueue(subDir);
        // The views are changed before the request is built, so the report area is already cleared
        // even if building the request fails.
        fragment.reportLayout.removeAllViews();
        fragment.totalLayout.setVisibility(View.VISIBLE);
        startInput.setVisibility(View.VISIBLE);
        endInput.setVisibility(View.VISIBLE);
        JSONObject data = new JSONObject();

        String start;
        String end;
        try {
            data.put("agentId", LocalDataStore.getSetting(fragment.getContext(),"agentId"));
            data.put("operatorId",LocalDataStore.getSetting(fragment.getContext(),"operatorId"));
            // CUSTOM_REPORT is "N" in both branches, including when a custom label range is used.
            data.put("CUSTOM_REPORT", "N");
            if (fragment.label.length() == 0) {
                // The month is shifted by one, not zero-padded, and the end day is always 31.
                // Example: year Y with month 1 gives start "Y-2-01" and end "Y-2-31".
                start = year + "-" + (month + 1) + "-" + "01";
                end = year + "-" + (month + 1) + "-" + "31";
            }
            else {
                start = fragment.label;
                end = fragment.toDate;
            }
            data.put("Startdate",start);
            data.put("Enddate",end);
            Log.i(" data", String.valueOf(data));
            c.a.b.F.l
                    collectionReportRequest = new c.a.b.F.l(Request.Method.POST,
                    "https://api.example/prod/filter-brdscollectionreport", data,
                    new RecordsResponseListener2(this), new CollectionReportErrorToast(this));
            // The request is handed to the shared queue, and its result arrives later in the two
            // listeners above.
            queue.a(collectionReportRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

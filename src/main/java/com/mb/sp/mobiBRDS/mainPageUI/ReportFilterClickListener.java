/*
 * Runs the collection report search when the filter control is tapped. It clears earlier report
 * rows and shows the totals area and both date fields. It then builds a request body from the
 * stored agent and operator ids and a date range. The body is sent through a queue built fresh on
 * each click from the context's cache directory, with results going to RenewalListResponseListener
 * and failures to CollectionReportErrorListener.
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

class ReportFilterClickListener implements View.OnClickListener {
    final TextView label;

    final ReportFragment2 owner;

    /**
     * year and month are fixed when the listener is built and are used only when owner.label is
     * empty; month is held zero-based, hence the +1 below.
     */
    final int year;

    final int month;

    final EditText fromDateField;
    final EditText toDateField;
    ReportFilterClickListener(ReportFragment2 handler, EditText from, EditText to, int yr, int mn, TextView tv) {
        this.owner = handler;
        this.fromDateField = from;
        this.toDateField = to;
        this.year = yr;
        this.month = mn;
        this.label = tv;
    }

    @Override
    public void onClick(View view) {
        Context _ctx = owner.getContext();

        // requireNonNull throws when the fragment has no context; this is outside the try, so the
        // exception leaves onClick before any view is changed.
        File cache = Objects.requireNonNull(_ctx).getCacheDir();
        c.a.b.F.g cache2 = new c.a.b.F.g(cache, 0);

        c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());
        c.a.b.v requestQueue = c.a.a.a.a_2.b(cache2, network);

        owner.reportLayout.removeAllViews();
        owner.totalLayout.setVisibility(View.VISIBLE);
        fromDateField.setVisibility(View.VISIBLE);
        toDateField.setVisibility(View.VISIBLE);
        JSONObject data = new JSONObject();
        try {
            data.put("agentId", LocalDataStore.getSetting(owner.getContext(), "agentId"));
            data.put("operatorId", LocalDataStore.getSetting(owner.getContext(), "operatorId"));
            data.put("CUSTOM_REPORT", "N");
            data.put("selectedAgentName", owner.fromDate);
            if (owner.label.length() == 0) {
                // The default range runs from the 1st to the 31st of the chosen month: month 0 is
                // sent as 1, giving year-1-01 and year-1-31.
                data.put("Startdate", year + "-" + (month + 1) + "-01");
                data.put("Enddate", year + "-" + (month + 1) + "-31");
            } else {
                // When owner.label holds text, it is sent as the start date and owner.toDate as
                // the end date.
                data.put("Startdate", owner.label);
                data.put("Enddate", owner.toDate);
            }

            Log.i(" data", String.valueOf(data));
            c.a.b.t searchRequest = new c.a.b.F.l(Request.Method.POST, "https://gateway.example/prod/filter-brdscollectionreport", data, new RenewalListResponseListener(this), new CollectionReportErrorListener(this));
            requestQueue.a(searchRequest);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }
}

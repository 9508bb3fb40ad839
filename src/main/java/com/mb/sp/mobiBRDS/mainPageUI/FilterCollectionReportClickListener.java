/*
 * Runs the filtered collection report for the DailyReportFragment when clicked. It clears the
 * fragment's report rows, shows the totals area and both date fields, makes the button
 * unclickable, and POSTs the agent and operator IDs from settings together with the fragment's
 * start and end date strings. The reply goes to CollectionReportResponseListener and errors to
 * CollectionReportErrorListener15, both built around this listener so they can reach its fields.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class FilterCollectionReportClickListener implements View.OnClickListener {
    final DailyReportFragment owner;
    /**
     * Only the visibility of the date fields is changed here; the dates sent come from
     * owner.startDateText and owner.endDateText.
     */
    final EditText startDateField;

    final EditText endDateField;

    final Button submitButton;

    final TextView statusView;

    @Override
    public void onClick(View view) {

        Context context = this.owner.getContext();
        // Outside any try, so a fragment with no context throws here and nothing below runs.
        Objects.requireNonNull(context);

        File file = context.getCacheDir();
        c.a.b.F.g diskCache = new c.a.b.F.g(file, 0);
        c.a.b.F.b_2 basicNetwork = new c.a.b.F.b_2(new c.a.b.F.k());

        // A new requestQueue is built on every click from the context's cache directory.
        c.a.b.v requestQueue = c.a.a.a.a_2.b(diskCache, basicNetwork);

        // Cleared before sending, so rows from an earlier report are not mixed with the new reply.
        owner.reportLayout.removeAllViews();
        owner.totalLayout.setVisibility(View.VISIBLE);
        startDateField.setVisibility(View.VISIBLE);
        endDateField.setVisibility(View.VISIBLE);

        // This method never makes the button clickable again, not even when building the request
        // throws below.
        submitButton.setClickable(false);
        JSONObject jSONObject = new JSONObject();

        try {
            jSONObject.put("agentId", LocalDataStore.getSetting(owner.getContext(), "agentId"));

            jSONObject.put("operatorId", LocalDataStore.getSetting(owner.getContext(), "operatorId"));

            jSONObject.put("Startdate", owner.startDateText);
            jSONObject.put("Enddate", owner.endDateText);

            // Sent as fixed "N" and "F" values on every filtered request.
            jSONObject.put("flag", "N");
            jSONObject.put("dailyReport", "F");

            Log.i(" data", String.valueOf(jSONObject));

            String url = "https://api.example/prod/" + "filtermobilecollectionreport";

            c.a.b.F.l jsonPostRequest = new c.a.b.F.l(Request.Method.POST, url, jSONObject,
                    new CollectionReportResponseListener(this), new CollectionReportErrorListener15(this));

            requestQueue.a(jsonPostRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FilterCollectionReportClickListener(DailyReportFragment dailyReportFragment, EditText editText, EditText editText2, Button button, TextView textView) {
        this.owner = dailyReportFragment;
        this.startDateField = editText;
        this.endDateField = editText2;
        this.submitButton = button;
        this.statusView = textView;
    }
}

/*
 * Loads a collection report into DailyReportFragment on click. The fragment's reportFilter picks
 * the request: "Owner Summary" posts a filtered report for the stored agentId, while any other
 * value posts a standard collection report for the fragment's selectedAgentId over its chosen
 * dates. Both branches first clear the report layout, show the totals, search and result fields,
 * hide the filter and export buttons and make back unclickable. Replies go to
 * CollectionReportResponseListener2.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class ReportClickListener implements View.OnClickListener {
    final EditText searchField;
    final EditText resultField;
    final Button filterButton;
    final Button exportButton;
    final Button backButton;
    /**
     * Fixed when the listener is built and read only by the Owner Summary branch when no start
     * date was chosen, so later changes made in the fragment do not affect them.
     */
    final int startYear;
    final int startMonth;
    final TextView titleView;

    final DailyReportFragment fragment;

    ReportClickListener(DailyReportFragment owner, EditText searchField, EditText resultField, Button filterButton, Button exportButton, Button backButton, int startYear, int startMonth, TextView titleView){

        this.fragment = owner;
        this.searchField = searchField;
        this.resultField = resultField;
        this.filterButton = filterButton;
        this.exportButton = exportButton;
        this.backButton = backButton;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.titleView = titleView;

    }

    @Override
    public void onClick(View view)
    {
        // Set before the branch, so both report types show "Monthly Report" as the title.
        fragment.toolbar.setTitle("Monthly Report");
        fragment.toolbar.setTitleTextColor(ContextCompat.getColor(fragment.getContext(),R.color.white));


        // equals is called on reportFilter, so it must be non-null whenever this button can be
        // clicked.
        if (fragment.reportFilter.equals("Owner Summary")) {
            fragment.toolbar.setTitle("Monthly Report");
            fragment.toolbar.setTitleTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
            File cacheDir = Objects.requireNonNull(fragment.getContext()).getCacheDir();
            // The request goes through the app's one shared queue; its 0-byte cache keeps
            // nothing on disk, so each report comes from the server.
            RequestQueue queue = c.a.a.a.a_2.sharedQueue(cacheDir);
            fragment.reportLayout.removeAllViews();
            fragment.totalLayout.setVisibility(View.VISIBLE);
            searchField.setVisibility(View.VISIBLE);
            resultField.setVisibility(View.VISIBLE);
            filterButton.setVisibility(View.GONE);
            exportButton.setVisibility(View.INVISIBLE);
            // Nothing in this method makes back clickable again.
            this.backButton.setClickable(false);

            JSONObject requestData = new JSONObject();
            try {
                String endDate="";
                requestData.put("agentId", LocalDataStore.getSetting(fragment.getContext(), "agentId"));
                requestData.put("operatorId", LocalDataStore.getSetting(fragment.getContext(), "operatorId"));
                // Without a chosen start date the whole selected month is requested
                if(fragment.startDateText.length()==0) {
                    // One is added to startMonth and neither part is zero-padded, so for
                    // startMonth 8 the dates end in "-9-01" and "-9-31"; the end day is always 31.
                    requestData.put("Startdate", startYear + "-" + (startMonth + 1) + "-01");

                    endDate = startYear + "-" + (startMonth + 1) + "-31";
                }
                else{
                    // A chosen start date is paired with the fragment's endDateText exactly as it
                    // stands.
                    requestData.put("Startdate",fragment.startDateText);
                    endDate = fragment.endDateText;
                }

                requestData.put("Enddate", endDate);
                requestData.put("flag", "N");
                requestData.put("dailyReport", "F");
                Log.i(" data", String.valueOf(requestData));
                // Errors from this branch go to CollectionReportErrorListener24; the other branch
                // uses CollectionReportErrorListener25, which shows a retry toast.
                Request request = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/" + "filtermobilecollectionreport", requestData, new CollectionReportResponseListener2(this), new CollectionReportErrorListener24(this));

                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File cacheDir = Objects.requireNonNull(fragment.getContext()).getCacheDir();
            RequestQueue queue = c.a.a.a.a_2.sharedQueue(cacheDir);
            // This branch has no fallback month, so empty start or end texts are sent as they are.
            fragment.reportLayout.removeAllViews();
            fragment.totalLayout.setVisibility(View.VISIBLE);
            searchField.setVisibility(View.VISIBLE);
            resultField.setVisibility(View.VISIBLE);
            filterButton.setVisibility(View.GONE);
            this.backButton.setClickable(false);
            exportButton.setVisibility(View.INVISIBLE);
            JSONObject requestData = new JSONObject();


            try {

                // The agent is taken from the fragment's selection instead of the stored agentId
                // setting, so the report follows whichever agent the fragment has selected.
                requestData.put("agentId", fragment.selectedAgentId);
                requestData.put("considerAgentType", "N");
                requestData.put("operatorId", LocalDataStore.getSetting(fragment.getContext(), "operatorId"));
                requestData.put("Startdate", fragment.startDateText);
                requestData.put("Enddate", fragment.endDateText);
                requestData.put("dailyReport", "N");
                Log.i(" data", String.valueOf(requestData));
                Request request = new JsonObjectRequest(Request.Method.POST, ApiUrls.getCollectionReportUrl(), requestData, new CollectionReportResponseListener2(this)::a, new CollectionReportErrorListener25(this));

                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after either branch, even when building the request threw.
        fragment.reportLayout.setVerticalScrollBarEnabled(true);
    }


}

/*
 * Loads the daily collection report when clicked. fragment.reportFilter picks one of two request
 * bodies: "Owner Summary" sends the stored agentId, and any other filter sends
 * fragment.selectedAgentId with considerAgentType "N". Both branches first retitle the toolbar,
 * clear reportLayout, disable filterButton and hide the date fields and buttons. They then post to
 * the collection report URL through the shared queue, each with its own response and error
 * listeners. Scrollbars on reportLayout are enabled after either branch.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class DailyReportClickListener implements View.OnClickListener{
    final Button filterButton;
    final EditText fromDateButton;
    final EditText toDateButton;
    final Button reportButton;
    final Button previousText;
    final TextView toolbarTextView;
    final DailyReportFragment fragment;
    /**
     * reportFragment, totalText and exportButton alias fragment, toolbarTextView and filterButton.
     */
    final DailyReportFragment reportFragment;
    final TextView totalText;
    final Button exportButton;
    final LinearLayout totalLayout;

    DailyReportClickListener(DailyReportFragment fragment, Button filterButton, EditText fromDateButton, EditText toDateButton, Button reportButton, Button previousText, TextView toolbarTextView){
        this.fragment = fragment;
        this.filterButton = filterButton;
        this.fromDateButton = fromDateButton;
        this.toDateButton = toDateButton;
        this.reportButton = reportButton;
        this.previousText = previousText;
        this.toolbarTextView = toolbarTextView;
        this.reportFragment = fragment;
        this.totalText = toolbarTextView;
        this.exportButton = filterButton;
        // totalLayout is read from the fragment once, here, so it keeps referring to the view the
        // fragment held at construction.
        this.totalLayout = fragment.totalLayout;
    }

    @Override
    public void onClick(View view) {
        c.a.b.F.l mJsonObjectRequest;
        // The comparison is case-sensitive, so a filter of "owner summary" takes the else branch;
        // a null reportFilter throws NullPointerException here.
        if (fragment.reportFilter.equals("Owner Summary")){
            // Get a RequestQueue
            fragment.toolbar.setTitle("Daily Report");
            // getContext() is used here unchecked, so a detached fragment fails at this call,
            // before the requireNonNull below is reached.
            fragment.toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.white));
            // The request goes through the app's one shared queue. requireNonNull throws here if
            // fragment.getContext() returns null.
            c.a.b.v queue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(fragment.getContext()).getCacheDir());
            fragment.reportLayout.removeAllViews();
            // Nothing in this class makes filterButton clickable again.
            filterButton.setClickable(false);
            fromDateButton.setVisibility(View.GONE);
            toDateButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
            // INVISIBLE keeps previousText's space in the layout, while GONE on the date fields
            // and report button frees theirs.
            previousText.setVisibility(View.INVISIBLE);
            fragment.totalLayout.setVisibility(View.VISIBLE);
            JSONObject data = new JSONObject();

            try {
                data.put("agentId", LocalDataStore.getSetting(fragment.getContext(), "agentId"));
                data.put("operatorId", LocalDataStore.getSetting(fragment.getContext(), "operatorId"));
                data.put("dailyReport", "Y");
                Log.i(" data", String.valueOf(data));
                // Both listeners are constructed with this click listener.
                mJsonObjectRequest = new c.a.b.F.l(Request.Method.POST, ApiUrls.getCollectionReportUrl(), data,
                        new DailyReportResponseListener(this), new CollectionReportErrorLogger7(this));

                queue.a(mJsonObjectRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // This is the same UI reset as the owner branch, repeated here because each branch
            // takes the app's one shared queue itself.
            fragment.toolbar.setTitle("Daily Report");
            fragment.toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.white));
            c.a.b.v queue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(fragment.getContext()).getCacheDir());
            fragment.reportLayout.removeAllViews();
            filterButton.setClickable(false);
            fromDateButton.setVisibility(View.GONE);
            toDateButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
            previousText.setVisibility(View.INVISIBLE);
            fragment.totalLayout.setVisibility(View.VISIBLE);
            JSONObject data = new JSONObject();

            try {
                // In this branch agentId comes from fragment.selectedAgentId, not from the stored
                // agentId preference.
                data.put("agentId", fragment.selectedAgentId);
                data.put("operatorId", LocalDataStore.getSetting(fragment.getContext(), "operatorId"));
                data.put("dailyReport", "Y");
                // Putting the same key again replaces the earlier value, so the body carries one
                // agentId.
                data.put("agentId", fragment.selectedAgentId);
                data.put("considerAgentType", "N");
                Log.i(" data", String.valueOf(data));
                mJsonObjectRequest = new c.a.b.F.l(Request.Method.POST, ApiUrls.getCollectionReportUrl(), data,
                        new DailyReportResponseListener2(this), new CollectionReportReportErrorListener(this));

                queue.a(mJsonObjectRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after either branch, even when the request was not sent.
        fragment.reportLayout.setVerticalScrollBarEnabled(true);
    }
}

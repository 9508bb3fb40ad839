/*
 * Shows a customer report inside the shared report layout. onCreateView hides the date, total and
 * button controls, then posts the stored agent id, operator id and end date to the customer report
 * endpoint. CustomerReportResponse, which also gets the print button, and
 * CollectionReportErrorHandler4 receive the reply along with this fragment. The static
 * addReportRow appends rows of three equal columns to reportLayout, and the last column carries a
 * DialClickListener built with its text.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

public class CustomerInfoFragment extends androidx.fragment.app.Fragment {
    /**
     * Parent of the report rows; the expiry branch in onCreateView empties it.
     */
    private LinearLayout reportLayout;
    /**
     * Hidden in onCreateView, including again in the expiry branch.
     */
    private LinearLayout totalLayout;
    /**
     * Reset to an empty object on every onCreateView call.
     */
    JSONObject reportRequest;

    /**
     * Builds one horizontal row of three black TextViews and appends it to reportLayout. bold must
     * be non-null, because the if statement unboxes it and a null value throws
     * NullPointerException before the row is added.
     */
    static void addReportRow(com.mb.sp.mobiBRDS.mainPageUI.CustomerInfoFragment fragment, String firstText, String secondText, String phoneText, Boolean bold){
        // Calls for the same fragment lock on it, so two rows are never built and appended at the
        // same time.
        synchronized (fragment){
            TextView textView1 = new TextView(fragment.getContext());
            TextView textView2 = new TextView(fragment.getContext());
            TextView textView3 = new TextView(fragment.getContext());
            // getDimension returns pixels as a float and the cast drops the fraction, so 12.75
            // becomes 12.
            textView1.setPadding((int) fragment.getResources().getDimension(R.dimen.textViewPadding),
                    (int) fragment.getResources().getDimension(R.dimen.textViewPadding),
                    (int) fragment.getResources().getDimension(R.dimen.textViewPadding),
                    (int) fragment.getResources().getDimension(R.dimen.textViewPadding));
            textView2.setPadding((int) fragment.getResources().getDimension(R.dimen.textViewPadding),
                    (int) fragment.getResources().getDimension(R.dimen.textViewPadding),
                    (int) fragment.getResources().getDimension(R.dimen.textViewPadding),
                    (int) fragment.getResources().getDimension(R.dimen.textViewPadding));
            // The phone column gets no end padding, unlike the other two columns.
            textView3.setPadding((int) fragment.getResources().getDimension(R.dimen.textViewPadding),
                    (int) fragment.getResources().getDimension(R.dimen.textViewPadding),
                    0,
                    (int) fragment.getResources().getDimension(R.dimen.textViewPadding));

            LinearLayout newRow = new LinearLayout(fragment.getContext());
            newRow.setOrientation(LinearLayout.HORIZONTAL);
            // Each column has width 0 and weight 1, so with a weight sum of 3 each column takes a
            // third of the row's width.
            newRow.setWeightSum(3f);

            textView1.setText(firstText);
            textView1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            textView1.setGravity(Gravity.CENTER);

            textView2.setText(secondText);
            textView2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            textView2.setGravity(Gravity.START | Gravity.END);

            textView3.setText(phoneText);
            // The listener is given phoneText itself, so a tap on the third column acts on this
            // row's own value.
            textView3.setOnClickListener(new DialClickListener(fragment, phoneText));
            textView3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            textView3.setGravity(Gravity.START | Gravity.END);

            if (bold) {
                textView1.setTypeface(textView1.getTypeface(), Typeface.BOLD);
                textView2.setTypeface(textView2.getTypeface(), Typeface.BOLD);
                textView3.setTypeface(textView3.getTypeface(), Typeface.BOLD);
            }

            textView1.setTextColor(Color.BLACK);
            textView2.setTextColor(Color.BLACK);
            textView3.setTextColor(Color.BLACK);

            newRow.addView(textView1);
            newRow.addView(textView2);
            newRow.addView(textView3);

            // reportLayout is assigned only in onCreateView, so rows can be added only after the view has
            // been created.
            fragment.reportLayout.addView(newRow);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // When the container already holds more than one child, its first child is removed before
        // this view is inflated; with one child or none, nothing is removed.
        if(container.getChildCount() > 1)
            container.removeViewAt(0);
        final View root = inflater.inflate(R.layout.fragment_report, container, false);
        Toolbar toolbar = root.findViewById(R.id.toolbar1);
        toolbar.setTitle("Customer Information");
        toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
        LinearLayout agent_report_layout = root.findViewById(R.id.agent_report_layout);
        // 8 is View.GONE, so the agent report controls take no space; the same value hides the
        // totals, the date fields and both buttons below.
        agent_report_layout.setVisibility(8);
        reportLayout = root.findViewById(R.id.reportLinearLayout);
        totalLayout = root.findViewById(R.id.totalLinearLayout);
        EditText startDate = root.findViewById(R.id.startdate);
        EditText endDate = root.findViewById(R.id.enddateforagent);
        totalLayout.setVisibility(8);
        startDate.setVisibility(8);
        endDate.setVisibility(8);
        TextView totalAmountCollected = root.findViewById(R.id.TotalAmountCollected);
        Button printReport = root.findViewById(R.id.printReport);
        printReport.setVisibility(8);
        Button getReport = root.findViewById(R.id.getReport);
        reportRequest = new JSONObject();
        getReport.setVisibility(8);
        final Calendar startCal = Calendar.getInstance();
        // Date pickers are wired to the start and end fields even though both fields are hidden;
        // each picker writes into its own Calendar.
        DateSetListener2 startDateSetListener = new DateSetListener2(this, startDate, startCal);
        startDate.setOnClickListener(new DatePickerClickListener4(this, startDateSetListener, startCal));
        final Calendar endCal = Calendar.getInstance();
        com.mb.sp.mobiBRDS.mainPageUI.DateFieldUpdater endDateSetListener = new com.mb.sp.mobiBRDS.mainPageUI.DateFieldUpdater(this, endDate, endCal);
        endDate.setOnClickListener(new DatePickerClickListener5(this, endDateSetListener, endCal));
        com.mb.sp.mobiBRDS.JavaClass.LocalDataStore localDataStore = new com.mb.sp.mobiBRDS.JavaClass.LocalDataStore(getContext());
        // The database is opened and closed with nothing done in between; the type setting is then
        // read through getSetting using the context.
        localDataStore.openDatabase();

        localDataStore.close();
        // For the expiry type the rows are cleared and the controls hidden again; printReport ends
        // up clickable because the later setClickable(true) overrides the first call.
        if(localDataStore.getSetting(getContext(), "type").equals("expiry")){
            printReport.setClickable(false);
            reportLayout.removeAllViews();
            totalLayout.setVisibility(8);
            startDate.setVisibility(8);
            endDate.setVisibility(8);
            getReport.setVisibility(8);
            printReport.setClickable(true);
        }
        // ReportShareClickListener is set in every case, although the button stays hidden.
        printReport.setOnClickListener(new ReportShareClickListener(this));
        Context context = getContext();
        Objects.requireNonNull(context);
        File cacheDir = context.getCacheDir();
        // sharedQueue receives the cache directory, and the report request is handed to the queue
        // it returns.
        c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
        JSONObject data = new JSONObject();
        try {
            // The settings keys differ from the JSON keys: agentId is sent as agent_id, operatorId
            // as operator_id and end_date_view as pre_end_date.
            data.put("agent_id", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "agentId"));
            data.put("operator_id", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "operatorId"));
            data.put("pre_end_date", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "end_date_view"));
            Log.i(" data", String.valueOf(data));
            final String url = "https://api.backend.example/prod/mobile-cust-report-based-on-stb";
            // The response and error handlers run after onCreateView has returned root.
            requestQueue.a(new c.a.b.F.l(Request.Method.POST, url, data, new CustomerReportResponse(this, printReport), new CollectionReportErrorHandler4(this)));
        }
        catch(Exception e) {
            // A failure while building the body is printed and no request is sent; root is still
            // returned with no rows added.
            e.printStackTrace();
        }

        return root;
    }

}

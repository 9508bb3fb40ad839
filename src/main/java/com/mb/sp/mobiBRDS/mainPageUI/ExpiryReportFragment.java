/*
 * Shows the expiry report. Building the view reuses the report layout and hides the agent section,
 * totals, date fields and get-report button, then posts the agent and operator ids from local
 * settings to the expiry-report endpoint. A successful response goes to StbReportListener with the
 * print button, and a failure goes to CollectionReportErrorToastListener. Rows are appended
 * through the static addReportRow, which writes into reportLayout and so works only after
 * onCreateView has assigned that field.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

public class ExpiryReportFragment extends Fragment {

    /**
     * Both layouts are looked up in onCreateView and are null before it runs; reportLayout
     * receives every row built by addReportRow, and totalLayout is kept hidden here.
     */
    private LinearLayout reportLayout, totalLayout;
    JSONObject reportParams;
    /**
     * Builds one horizontal row of three text cells and an icon and appends it to reportLayout,
     * holding the fragment's monitor for the whole build. A null type throws a
     * NullPointerException at type.equals, and a null isBold throws one when it is unboxed.
     */
    static void addReportRow(ExpiryReportFragment gReportFragment, String reportData1, String reportData2, String reportData3, String type, Boolean isBold) {
        synchronized (gReportFragment) {
        TextView reportData1TextView = new TextView(gReportFragment.getContext());
        TextView reportData2TextView = new TextView(gReportFragment.getContext());
        TextView reportData3TextView = new TextView(gReportFragment.getContext());
        ImageView reportData4imageview = new ImageView(gReportFragment.getContext());
        // getDimension returns pixels as a float, which the cast truncates; every cell gets the
        // same padding on all four sides.
        reportData1TextView.setPadding((int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)));
        reportData2TextView.setPadding((int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)));
        reportData3TextView.setPadding((int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)));
        reportData4imageview.setPadding((int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)), (int) (gReportFragment.getResources().getDimension(R.dimen.textViewPadding)));
        LinearLayout reportRow = new LinearLayout(gReportFragment.getContext());
        reportRow.setOrientation(LinearLayout.HORIZONTAL);
        // Weights 1, 2, 1 and 1 add up to the weight sum of 5, so with zero widths the second
        // column takes two fifths of the row and each other cell takes one fifth.
        reportRow.setWeightSum(5);
        reportData1TextView.setText(reportData1);
        reportData1TextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        reportData1TextView.setGravity(Gravity.CENTER);
        reportData2TextView.setText(reportData2);
        reportData2TextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        // For type Action the image view gets no picture, but it still takes its fifth of the
        // width and still gets the click listener, which receives reportData2.
        if (!type.equals("Action"))
            reportData4imageview.setImageResource(R.drawable.eye);
        reportData4imageview.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        reportData4imageview.setOnClickListener(new SingleExpressionClickListener(gReportFragment, reportData2));
        reportData2TextView.setGravity(Gravity.START | Gravity.END);
        reportData3TextView.setText(reportData3);
        reportData3TextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        reportData3TextView.setGravity(Gravity.START | Gravity.END);
        if (isBold) {
            reportData1TextView.setTypeface(reportData1TextView.getTypeface(), Typeface.BOLD);
            reportData2TextView.setTypeface(reportData2TextView.getTypeface(), Typeface.BOLD);
            reportData3TextView.setTypeface(reportData3TextView.getTypeface(), Typeface.BOLD);
        }
        reportData1TextView.setTextColor(Color.BLACK);
        reportData2TextView.setTextColor(Color.BLACK);
        reportData3TextView.setTextColor(Color.BLACK);
        reportRow.addView(reportData1TextView);
        reportRow.addView(reportData2TextView);
        reportRow.addView(reportData3TextView);
        reportRow.addView(reportData4imageview);
        gReportFragment.reportLayout.addView(reportRow);
        }
    }

    public ExpiryReportFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // If the container already holds more than one child, only the first is removed before
        // inflating; with three children, two remain.
        if (container.getChildCount() > 1) {
            container.removeViewAt(0);
        }
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar1);
        toolbar.setTitle("Expiry Report");
        toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // The agent section, totals, both date fields and the get-report button are hidden, so the
        // report is fetched without any date range.
        LinearLayout agentReportLayout = view.findViewById(R.id.agent_report_layout);
        agentReportLayout.setVisibility(View.GONE);
        reportLayout = view.findViewById(R.id.reportLinearLayout);
        totalLayout = view.findViewById(R.id.totalLinearLayout);
        EditText startDate = view.findViewById(R.id.startdate);
        EditText endDate = view.findViewById(R.id.enddateforagent);
        totalLayout.setVisibility(View.GONE);
        startDate.setVisibility(View.GONE);
        endDate.setVisibility(View.GONE);
        TextView reportFooter = view.findViewById(R.id.TotalAmountCollected);
        Button printReport = view.findViewById(R.id.printReport);
        Button getReport = view.findViewById(R.id.getReport);
        reportParams = new JSONObject();

        getReport.setVisibility(View.GONE);

        // Each date field has its own Calendar instance, so start and end keep separate
        // selections; the listeners are attached even though both fields are hidden.
        final Calendar calendarStart = Calendar.getInstance(), calendarEnd = Calendar.getInstance();

        DatePickerListener startDatePickerListener = new DatePickerListener(this, startDate, calendarStart);

        startDate.setOnClickListener(new CalendarDateClickListener(this, startDatePickerListener, calendarStart));

        DateSetListener endDatePickerListener = new DateSetListener(this, endDate, calendarEnd);

        endDate.setOnClickListener(new DatePickerClickListener3(this, endDatePickerListener, calendarEnd));


        // When the type1 setting is expiry, earlier rows are cleared and the same controls are
        // hidden again. The print button is made unclickable and then clickable, so it ends up
        // clickable.
        if (LocalDataStore.getSetting(getContext(), "type1").equals("expiry")) {
            printReport.setClickable(false);
            reportLayout.removeAllViews();
            totalLayout.setVisibility(View.GONE);
            startDate.setVisibility(View.GONE);
            endDate.setVisibility(View.GONE);
            getReport.setVisibility(View.GONE);
            printReport.setClickable(true);

        }
        // requireNonNull throws a NullPointerException if the fragment has no context at this
        // point.
        File cacheDir = Objects.requireNonNull(getContext()).getCacheDir();

        // Each onCreateView builds a new queue from a disk cache in the app's cache directory,
        // with a size limit of 0, and a BasicNetwork over HurlStack.
        RequestQueue queue = c.a.a.a.a_2.b(new DiskBasedCache(cacheDir, 0), new BasicNetwork(new HurlStack()));
        String url = "https://api.example/prod/" + "cableguy2-mobile-expiry-report";

        JSONObject jsonBody = new JSONObject();
        try {
            // These two ids from local settings make up the whole request body.
            jsonBody.put("agent_id", LocalDataStore.getSetting(getContext(), "agentId"));
            jsonBody.put("operator_id", LocalDataStore.getSetting(getContext(), "operatorId"));

            Log.i(" data", String.valueOf(jsonBody));


            // The request is a JsonObjectRequest subtype sent as POST, and the print button is
            // handed to the success listener.
            JsonObjectRequest stringRequest = new c.a.b.F.l(Request.Method.POST, url, jsonBody,
                    new StbReportListener(this, printReport), new CollectionReportErrorToastListener(this));
            queue.add(stringRequest);

        } catch (Exception e) {
            // A failure while filling the body or building the request is only printed; no request
            // is queued in that case, and the view is still returned.
            e.printStackTrace();
        }
        Context context = getContext();
        LocalDataStore localDataStore = new LocalDataStore(context);
        localDataStore.openDatabase();

        // The print handler is attached after the request is queued, so it does not wait for the
        // response.
        printReport.setOnClickListener(new ReportPrintClickListener(this));

        return view;

    }

}

/*
 * Shows a collection report whose mode comes from the "type1" setting, either "daily" or
 * "Monthly". onCreateView fills an agent spinner from the local store and wires both date fields,
 * the filter button and the print button to helper listeners. For a recognised mode it shows or
 * hides fields, then posts a first collection-report request whose response listener receives the
 * total label and print button. addReportRow is the shared builder that appends one four-column
 * row to reportLayout. Of the package-visible fields, this file sets requestJson and agents;
 * startDateText starts as an empty string.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

public class DailyReportFragment extends androidx.fragment.app.Fragment {
    String selectedAgentId, endDateText;
    String reportFilter;
    LinearLayout reportLayout;
    LinearLayout totalLayout;
    JSONObject requestJson;
    /**
     * The same list object is handed to the spinner adapter below.
     */
    ArrayList agents;
    TextView notText;
    Toolbar toolbar;
    String startDateText="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the container already holds more than one child, the one at index 0 is removed
        // before inflating. With two children one is left; with one or none nothing changes.
        if(container.getChildCount() > 1) {
            container.removeViewAt(0);
        }
        // attachToRoot is false because the fragment's view is added to the container by the
        // fragment manager, not here.
        View rootView = inflater.inflate(
                R.layout.fragment_report, container, false);
        toolbar= (Toolbar) rootView.findViewById(R.id.toolbar1);
        reportLayout = (LinearLayout) rootView.findViewById(R.id.reportLinearLayout);
        totalLayout = (LinearLayout) rootView.findViewById(R.id.totalLinearLayout);
        notText = (TextView) rootView.findViewById(R.id.not);
        final EditText date1,date2;
        date1 = (EditText) rootView.findViewById(R.id.startdate);
        date2 = (EditText) rootView.findViewById(R.id.enddateforagent);
        final Spinner dynamicSpinner = (Spinner) rootView.findViewById(R.id.agent_spinner);
        // This handle serves the agent lookups and stays open through the mode wiring below. It is
        // closed at the getCollectionData step.
        LocalDataStore db= new LocalDataStore( getContext());
        db.openDatabase();
        final Calendar calendar= Calendar.getInstance();
        final int year=calendar.get(Calendar.YEAR);
        final int month =calendar.get(Calendar.MONTH);
        agents=db.getAgentNames();
        db.getAreaNames();
        db.getAgentIds();
        // requireNonNull throws when the fragment has no context, so the view cannot be built
        // while detached.
        ArrayAdapter<String> dynamicSpinnerAdapter = new ArrayAdapter<String>(Objects.requireNonNull(getContext()),
                android.R.layout.simple_spinner_item, agents);
        dynamicSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dynamicSpinner.setAdapter(dynamicSpinnerAdapter);

        dynamicSpinner.setOnItemSelectedListener(new AreaSelectedListener(this));

        // The total row and both date fields start hidden, and each mode below decides what is
        // shown again.
        totalLayout.setVisibility(View.GONE);

        date1.setVisibility(View.GONE);
        date2.setVisibility(View.GONE);

        final TextView totalAmount = (TextView) rootView.findViewById(R.id.TotalAmountCollected);
        final Button printReport = (Button) rootView.findViewById(R.id.printReport);
        final Button getReport = (Button) rootView.findViewById(R.id.getReport);
        requestJson = new JSONObject();
        // For a main agent ("mainAgent" equal to "Y") the plain get-report button is hidden. Each
        // mode repeats this and also shows the agent layout.
        if(LocalDataStore.getSetting(getContext(),"mainAgent").equals("Y")){
            getReport.setVisibility(View.GONE);
        }


        // Each date field gets its own Calendar, so a date picked in one field does not move the
        // other's calendar.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerListener3 date = new DatePickerListener3(this,date1, myCalendar);
        date1.setOnClickListener(new DateFieldClickListener(this, date, myCalendar));

        final Calendar myCalendar1 = Calendar.getInstance();
        final DatePickerListener4 date_2 = new DatePickerListener4(this,date2, myCalendar1);
        date2.setOnClickListener(new DateFieldClickListener(this, date_2, myCalendar1));

        // type1 is compared case-sensitively: lower-case "daily" and capitalised "Monthly". Any
        // other value wires no getReport1 handler and sends no initial request.
        String type=LocalDataStore.getSetting(getContext(),"type1");
        if (type.equals("daily")) {
             LinearLayout agent_layout = (LinearLayout) rootView.findViewById(R.id.agent_report_layout);
            if(LocalDataStore.getSetting(getContext(),"mainAgent").equals("Y")) {
                agent_layout.setVisibility(View.VISIBLE);
                getReport.setVisibility(View.GONE);
            } else {
                agent_layout.setVisibility(View.GONE);
            }
            final Button getReport1 = (Button) rootView.findViewById(R.id.getReport1);
            // Daily mode uses DailyReportClickListener. Monthly mode uses ReportClickListener,
            // which also gets the year and month read above; Calendar.MONTH is zero-based, so
            // March arrives as 2.
            getReport1.setOnClickListener(new DailyReportClickListener(this, printReport, date1, date2, getReport, getReport1, totalAmount));

        }
        if (type.equals("Monthly")) {

            LinearLayout agent_layout = (LinearLayout) rootView.findViewById(R.id.agent_report_layout);
            if(LocalDataStore.getSetting(getContext(),"mainAgent").equals("Y")) {
                agent_layout.setVisibility(View.VISIBLE);
                getReport.setVisibility(View.GONE);
            } else {
                agent_layout.setVisibility(View.GONE);
            }
            final Button getReport1 = (Button) rootView.findViewById(R.id.getReport1);
            getReport1.setOnClickListener(new ReportClickListener(this, date1, date2, getReport, getReport1, printReport, year, month, totalAmount));


        }


        // A fresh handle is opened just to run getCollectionData and is closed before any request
        // is built.
        db.close();
        db =new LocalDataStore(getContext());
        db.openDatabase();
        db.getCollectionData();
        db.close();
        String reportType= LocalDataStore.getSetting(getContext(),"type1");

        if(reportType.equals("daily")){

            toolbar.setTitle("Daily Report");
            toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
            File cacheDir = Objects.requireNonNull(getContext()).getCacheDir();
            // Each mode builds its own request queue from a cache in the app cache directory plus
            // a network object, instead of the shared queue.
            c.a.b.F.g cache = new c.a.b.F.g(cacheDir,0);
            c.a.b.F.k network = new c.a.b.F.k();
            c.a.b.v queue = c.a.a.a.a_2.b(cache, new c.a.b.F.b_2(network));
            reportLayout.removeAllViews();

            // Printing starts unclickable. printReport and totalAmount are passed to the response
            // listener.
            printReport.setClickable(false);

            date1.setVisibility(View.GONE);
            date2.setVisibility(View.GONE);
            getReport.setVisibility(View.GONE);
            totalLayout.setVisibility(View.VISIBLE);
            // The daily body holds agentId and operatorId from settings plus dailyReport "Y". No
            // dates are sent.
            JSONObject data = new JSONObject();
            try {
                data.put("agentId", LocalDataStore.getSetting(getContext(),"agentId"));
                data.put("operatorId", LocalDataStore.getSetting(getContext(), "operatorId"));
                data.put("dailyReport", "Y");
                Log.i(" data", String.valueOf(data));
                String url = ApiUrls.getCollectionReportUrl();
                // The request is a POST to the collection report URL. ReportResponseListener
                // handles the response and DailyReportErrorListener handles errors.
                c.a.b.F.l uReq = new c.a.b.F.l(Request.Method.POST, url, data,
                        new ReportResponseListener(this, totalAmount,printReport), new DailyReportErrorListener(this));
                queue.a(uReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reportLayout.setVerticalScrollBarEnabled(true);


        }
        if(reportType.equals("Monthly")){
            toolbar.setTitle("Monthly Report");
            toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
            File cacheDir = Objects.requireNonNull(getContext()).getCacheDir();
            c.a.b.F.g cache = new c.a.b.F.g(cacheDir,0);
            c.a.b.F.k network = new c.a.b.F.k();
            c.a.b.v queue1 = c.a.a.a.a_2.b(cache, new c.a.b.F.b_2(network));
            reportLayout.removeAllViews();
            totalLayout.setVisibility(View.VISIBLE);
            // Unlike daily mode, monthly mode leaves both date fields visible, and getReport keeps
            // whatever visibility it already has.
            date1.setVisibility(View.VISIBLE);
            date2.setVisibility(View.VISIBLE);
            printReport.setClickable(false);

            JSONObject data_m = new JSONObject();
            try {
                data_m.put("agentId", LocalDataStore.getSetting(getContext(),"agentId"));
                data_m.put("operatorId", LocalDataStore.getSetting(getContext(), "operatorId"));

                // The first monthly request sends empty Startdate and Enddate with flag "N" and
                // dailyReport "N". Dates picked later reach FilterCollectionReportClickListener,
                // which holds both date fields.
                data_m.put("Startdate", "");
                data_m.put("Enddate", "");
                data_m.put("flag","N");
                data_m.put("dailyReport","N");
                Log.i(" data", String.valueOf(data_m));
                String url = ApiUrls.getCollectionReportUrl();
                c.a.b.F.l uReq_m = new c.a.b.F.l(Request.Method.POST, url, data_m,
                        new CollectionReportResponse(this, totalAmount,printReport), new CollectionReportErrorListener13(this));

                queue1.a(uReq_m);
            } catch (Exception e) {
                e.printStackTrace();
            }


            reportLayout.setVerticalScrollBarEnabled(true);


        }
        // These two handlers are set in every mode, even when getReport is hidden.
        getReport.setOnClickListener(new FilterCollectionReportClickListener(this, date1, date2, printReport, totalAmount));
        printReport.setOnClickListener(new ReportPrintClickListener2(this));

        return rootView;
    }
    /**
     * Appends one row to d.reportLayout with name, date, STB number and amount in a horizontal
     * LinearLayout, synchronized on the fragment passed in. The cells have zero width and weights
     * 1, 1, 2 and 1, which match the weight sum of 5, so the STB column takes two fifths of the
     * row and each other column one fifth. boldText set to true bolds all four cells.
     */
    static void addReportRow(final DailyReportFragment d,
                                      final String name,
                                      final String date,
                                      final String stbNumber,
                                      final String amount,
                                      final Boolean boldText){
        synchronized (d) {
            try {
                TextView textView1 = new TextView(d.getContext());
                TextView textView4 = new TextView(d.getContext());
                TextView textView2 = new TextView(d.getContext());
                TextView textView3 = new TextView(d.getContext());
                // The name, date and STB cells share the textViewPadding dimension on all four
                // sides, while the amount cell gets no padding.
                textView1.setPadding(
                        (int) d.getResources().getDimension(R.dimen.textViewPadding),
                        (int) d.getResources().getDimension(R.dimen.textViewPadding),
                        (int) d.getResources().getDimension(R.dimen.textViewPadding),
                        (int) d.getResources().getDimension(R.dimen.textViewPadding)
                );
                textView4.setPadding(
                        (int) d.getResources().getDimension(R.dimen.textViewPadding),
                        (int) d.getResources().getDimension(R.dimen.textViewPadding),
                        (int) d.getResources().getDimension(R.dimen.textViewPadding),
                        (int) d.getResources().getDimension(R.dimen.textViewPadding)
                );
                textView2.setPadding(
                        (int) d.getResources().getDimension(R.dimen.textViewPadding),
                        (int) d.getResources().getDimension(R.dimen.textViewPadding),
                        (int) d.getResources().getDimension(R.dimen.textViewPadding),
                        (int) d.getResources().getDimension(R.dimen.textViewPadding)
                );
                textView3.setPadding(0,0,0,0);
               LinearLayout linearLayout = new LinearLayout(d.getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum(5);
                textView1.setText(name);
                textView1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                textView1.setGravity(Gravity.CENTER);
                textView4.setText(date);
                textView4.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                // START | END combines both horizontal gravity flags; only the name cell is
                // centred.
                textView4.setGravity(Gravity.START | Gravity.END);
                textView2.setText(stbNumber);
                textView2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
                textView2.setGravity(Gravity.START | Gravity.END);
                textView3.setText( amount);
                textView3.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                textView3.setGravity(Gravity.START | Gravity.END);
                // boldText is a Boolean, so null throws on unboxing here, the catch swallows it,
                // and no row is added.
                if(boldText){
                    textView1.setTypeface(textView1.getTypeface(), Typeface.BOLD);
                    textView4.setTypeface(textView4.getTypeface(), Typeface.BOLD);
                    textView2.setTypeface(textView2.getTypeface(), Typeface.BOLD);
                    textView3.setTypeface(textView3.getTypeface(), Typeface.BOLD);
                }
                textView1.setTextColor(Color.BLACK);
                textView4.setTextColor(Color.BLACK);
                textView2.setTextColor(Color.BLACK);
                textView3.setTextColor(Color.BLACK);

                // The order of these addView calls fixes the on-screen column order: name, date,
                // STB, amount.
                linearLayout.addView(textView1);
                linearLayout.addView(textView4);
                linearLayout.addView(textView2);
                linearLayout.addView(textView3);
                d.reportLayout.addView(linearLayout);
            }
            catch(Exception ignored){

            }
        }
    }
}

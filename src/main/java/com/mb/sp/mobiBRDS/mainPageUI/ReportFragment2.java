/*
 * Shows a collection report screen. onCreateView inflates fragment_report_12, fills the agent
 * spinner from the local database, and wires start and end date pickers. It also wires two filter
 * buttons that receive the date fields, the current year and month, and the total text view. Rows
 * are added to reportLayout through the static addReportRow, three equal columns each. When the
 * stored type1 setting is "Monthly", the date fields and total area are shown and a filtered
 * report request for the stored agent and operator is sent, with its response handled by
 * RecordsResponseListener.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

public class ReportFragment2 extends Fragment {
    /**
     * Target of addReportRow; assigned in onCreateView.
     */
    LinearLayout reportLayout;
    /**
     * Hidden in onCreateView unless type1 is "Monthly".
     */
    LinearLayout totalLayout;
    Toolbar toolbar;
    String label = "";
    /**
     * Raw list of agent names backing the spinner; the entries originally at index 1 and 2 are
     * removed before the adapter gets it.
     */
    ArrayList agents;
    String fromDate, toDate;

    public ReportFragment2() {
        // Required empty public constructor
    }

    /**
     * Appends a three-column row to reportLayout; each cell has weight 2 of a weight sum of 6, so
     * each takes a third. bool bolds the row, as for a header. The block is synchronized on the
     * fragment, so concurrent callers build rows one at a time. Any exception is swallowed and no
     * row is added, e.g. when reportLayout is still null before onCreateView.
     */
    static void addReportRow( ReportFragment2 fragment, String agentName,String assigned, String totalCollected,String yettobe,Boolean bool){
        synchronized (fragment) {
            try {
                TextView tv1 = new TextView(fragment.getContext());
                TextView tv2 = new TextView(fragment.getContext());
                TextView tv3 = new TextView(fragment.getContext());
                TextView tv4 = new TextView(fragment.getContext());
                // Padding values are raw pixels, not scaled by screen density.
                tv1.setPadding(5,5,5,5);
                tv2.setPadding(5,5,5,5);
                tv3.setPadding(5,5,5,5);
                LinearLayout ll = new LinearLayout(fragment.getContext());
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setWeightSum(6);

                tv1.setText(agentName);
                tv1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
                tv1.setGravity(Gravity.CENTER);

                tv2.setText(assigned);
                tv2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
                tv2.setGravity(Gravity.START | Gravity.END);

                tv3.setText(totalCollected);
                tv3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
                tv3.setGravity(Gravity.START | Gravity.END);
                if(bool){
                    tv1.setTypeface(tv1.getTypeface(),Typeface.BOLD);
                    tv2.setTypeface(tv2.getTypeface(),Typeface.BOLD);
                    tv4.setTypeface(tv4.getTypeface(),Typeface.BOLD);
                    tv3.setTypeface(tv3.getTypeface(),Typeface.BOLD);
                }
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);

                ll.addView(tv1);
                ll.addView(tv2);
                ll.addView(tv3);
                fragment.reportLayout.addView(ll);
            } catch (Exception e) {

            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assumes a non-null container. If it already holds two or more children, the one at index
        // 0 is removed first, e.g. children [X, Y] leave [Y] before this view is added.
        if (container.getChildCount() > 1) {
            container.removeViewAt(0);
        }
        View view = inflater.inflate(R.layout.fragment_report_12, container, false);
        this.toolbar = view.findViewById(R.id.toolbar);
        final Button getReport = view.findViewById(R.id.getReport);
        final LinearLayout agent_report_layout = view.findViewById(R.id.agent_report_layout);
        // When the mainAgent setting is "N", the agent report section is hidden; otherwise the
        // getReport button is hidden instead.
        if (LocalDataStore.getSetting(this.getContext(), "mainAgent").equals("N")) {
            agent_report_layout.setVisibility(View.GONE);
        } else {
            getReport.setVisibility(View.GONE);
        }
        this.reportLayout = (LinearLayout) view.findViewById(R.id.reportLinearLayout);
        this.totalLayout = (LinearLayout) view.findViewById(R.id.totalLinearLayout);
        EditText startDate = view.findViewById(R.id.startdate);
        EditText endDate = view.findViewById(R.id.enddateforagent);
        Spinner spin = view.findViewById(R.id.agent_spinner);
        Context context = this.getContext();
        LocalDataStore localDataStore = new LocalDataStore(context);
        localDataStore.openDatabase();
        // year and month are read once here and passed to the filter listeners; Calendar.MONTH is
        // zero-based, so January is 0.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        this.agents = localDataStore.getAgentNames();
        localDataStore.getAgentIds();
        localDataStore.getAgents();
        // Drops "Office" and "Online" (the second and third names), which are not agents.
        this.agents.remove(1);
        // The list shifts after the first removal, so index 1 twice removes the original second
        // and third entries, e.g. [A,B,C,D] becomes [A,C,D] and then [A,D]. A list with fewer than
        // three entries throws IndexOutOfBoundsException.
        this.agents.remove(1);
        // The adapter shows the list as it stands after the removals;
        // AreaSpinnerItemSelectedListener handles selections.
        ArrayAdapter arrayadapter = new ArrayAdapter(Objects.requireNonNull(this.getContext()), android.R.layout.simple_spinner_item, this.agents);
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(arrayadapter);
        spin.setOnItemSelectedListener(new AreaSpinnerItemSelectedListener(this));
        // The date fields and totals start hidden; only the Monthly branch below shows them.
        totalLayout.setVisibility(View.GONE);
        startDate.setVisibility(View.GONE);
        endDate.setVisibility(View.GONE);
        final TextView totalText = (TextView) view.findViewById(R.id.TotalAmountCollected);
        // totalText is hidden further down and is passed to the filter listeners and to
        // RecordsResponseListener.
        totalText.setText("gg");
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        // Each date field gets its own Calendar, shared by its date-set listener and its open
        // listener, so picking a start date does not move the end date's calendar.
        Calendar newCalendar = Calendar.getInstance();
        final DatePickerListener5 startdateCalender = new DatePickerListener5(this, startDate, newCalendar);
        startDate.setOnClickListener(new DatePickerOpenListener(this, startdateCalender, newCalendar));

        Calendar newCalendar1 = Calendar.getInstance();
        final ReportDateSetListener endDateCalender = new ReportDateSetListener(this, endDate, newCalendar1);
        endDate.setOnClickListener(new DatePickerClickListener7(this, endDateCalender, newCalendar1));
        Button getReport1 = (Button) view.findViewById(R.id.getReport1);
        // getReport1 filters using the year and month captured above.
        getReport1.setOnClickListener(new ReportFilterClickListener(this, startDate, endDate, year, month, totalText));
        Context context1 = this.getContext();
        final LocalDataStore localDataStore1 = new LocalDataStore(context1);
        localDataStore1.openDatabase();
        localDataStore1.getCustomerCountByEndDate();
        localDataStore1.close();
        // Only "Monthly" shows the date and total views and sends the request below; for any other
        // value they stay hidden and no request is made here.
        String owner = LocalDataStore.getSetting(this.getContext(),"type1");
        totalText.setVisibility(View.GONE);
        if(owner.equals("Monthly")){
            toolbar.setTitle("Report");
            toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.white));
            Context context2 = Objects.requireNonNull(this.getContext());
            File cacheDir = context2.getCacheDir();
            c.a.b.F.g cache = new c.a.b.F.g(cacheDir, 0);
            c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());
            // A new requestQueue is built from cache and network each time this branch runs.
            c.a.b.v requestQueue = c.a.a.a.a_2.b(cache, network);
            // Old rows are removed before the request is sent.
            reportLayout.removeAllViews();
            totalLayout.setVisibility(View.VISIBLE);
            startDate.setVisibility(View.VISIBLE);
            endDate.setVisibility(View.VISIBLE);
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("agentName", LocalDataStore.getSetting(this.getContext(), "agentName"));
                jsonObject1.put("agentId", LocalDataStore.getSetting(this.getContext(), "agentId"));
                jsonObject1.put("operatorId", LocalDataStore.getSetting(this.getContext(), "operatorId"));
                // The payload carries the stored agentName, agentId and operatorId, plus
                // CUSTOM_REPORT set to "Y".
                jsonObject1.put("CUSTOM_REPORT", "Y");
                Log.i(" data", String.valueOf(jsonObject1));
                // RecordsResponseListener's onResponse is passed as a method reference and has
                // totalText available; errors go to ToastErrorListener.
                c.a.b.F.l stringRequest = new c.a.b.F.l(Request.Method.POST, "https://reports-api.example/prod/filter-brdscollectionreport", jsonObject1,
                        new RecordsResponseListener(this, totalText)::onResponse, new ToastErrorListener(this));

                requestQueue.a(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

            reportLayout.setVerticalScrollBarEnabled(true);

        }
        // Set in both branches, even when getReport was hidden above.
        getReport.setOnClickListener(new ReportFilterClickListener2(this, startDate, endDate, year, month, totalText));
        return view;
    }
}

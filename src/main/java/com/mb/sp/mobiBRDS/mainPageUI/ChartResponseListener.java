/*
 * Turns a report response into the operator summary. The Active, Suspended and Cancelled counts
 * are written to three text views and fed as entries into the fragment's pie chart. The listener
 * holds the OperatorSummaryFragment and its root view. Its results are written into the fragment's
 * summaryEntries, pieChart, summaryLegend and summaryChartData fields, so those fields are rebuilt
 * on every response.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChartResponseListener implements c.a.b.x {
    final OperatorSummaryFragment chartFragment;
    final View rootView;

    @Override
    public void a(Object response) {
        JSONObject stb_list = (JSONObject) response;
        // Locks this listener instance, so two responses delivered to the same instance are
        // processed one after another.
        synchronized (this)
        {
            try {
                Log.i("chart_response", stb_list.toString());

                // A missing report array, or a report missing any of the three keys, throws
                // JSONException. The exception is caught below, which stops processing at that
                // point.
                JSONArray data = stb_list.getJSONArray("report");

                Log.i(" data", String.valueOf(data));

                // Each element rewrites the text views and rebuilds the chart, so with several
                // elements the last one is what stays on screen. An empty array changes nothing.
                for (int i = 0; i < data.length(); i++) {

                    JSONObject report = data.getJSONObject(i);
                    int  active =Integer.parseInt(report.getString("Active"));
                    int  suspended=Integer.parseInt(report.getString("Suspended"));
                    int  canceled=Integer.parseInt(report.getString("Cancelled"));
                    TextView act=rootView.findViewById(R.id.act);
                    TextView sus=rootView.findViewById(R.id.sus);
                    TextView can=rootView.findViewById(R.id.can);
                    act.setText(report.getString("Active"));
                    sus.setText(report.getString("Suspended"));
                    can.setText(report.getString("Cancelled"));

                    // Only positive counts become entries, so a zero status gets no slice. For
                    // example, Active 5, Suspended 0 and Cancelled 2 yield two entries, labelled
                    // Active and Permanently Disconnected.
                    chartFragment.summaryEntries = new ArrayList<>();


                    if (active>0) {
                        chartFragment.summaryEntries.add(new c.b.a.a.c.h(Integer.parseInt(String.valueOf(active)), "Active"));
                    }
                    if (suspended>0) {
                        Log.i("eeee", String.valueOf(suspended));
                        chartFragment.summaryEntries.add(new c.b.a.a.c.h(suspended, "Temporary Disconnected"));
                    }
                    if (canceled>0) {
                        chartFragment.summaryEntries.add(new c.b.a.a.c.h(Integer.parseInt(String.valueOf(canceled)), "Permanently Disconnected"));
                    }

                    // The chart view is looked up again for each element and stored on the
                    // fragment, replacing any earlier reference.
                    chartFragment.pieChart = (PieChart) rootView.findViewById(R.id.pieChart);
                    chartFragment.summaryLegend = new c.b.a.a.c.g(chartFragment.summaryEntries , "");

                    // Slice colors via Android Color class
                    int pie_colors[] = {Color.rgb(  0, 100,   0), Color.rgb(205,    0, 0), Color.rgb(255,   140, 0)} ;
                    // The three colours are listed in the same order as the Active, Suspended and
                    // Cancelled checks above, and are copied into a boxed list before being handed
                    // to summaryLegend.
                    ArrayList<Integer> colors = new ArrayList<>();
                    for(int color: pie_colors) {
                        colors.add(color);
                    }

                    chartFragment.summaryLegend.P(colors);

                    chartFragment.summaryLegend.Q(16);

                    chartFragment.summaryChartData = new c.b.a.a.c.e_2(chartFragment.summaryLegend);
                    chartFragment.pieChart.o(chartFragment.summaryChartData);

                    chartFragment.pieChart.P( 0 );

                    c.b.a.a.b.h l = chartFragment.pieChart.i();

                    l.y(false);
                    l.C( 10);
                    l.B( 10);
                    l.e(R.color.black);

                    l.f(12);

                    l.A(false);
                    chartFragment.pieChart.a( 2000 , 2000 );

                    //  jb bhi kuch data update krta h to use bar bar refresh krna padta h to render krte rhna padta h
                    chartFragment.pieChart.invalidate();

                    chartFragment.pieChart.p( null );
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Constructor for onResponse
     * Used in OperatorSummaryFragment
     * Receives the result for getting active, deactive and suspended count
     */
    ChartResponseListener(OperatorSummaryFragment fragment, View view) {
        this.chartFragment = fragment;
        this.rootView = view;
    }
}

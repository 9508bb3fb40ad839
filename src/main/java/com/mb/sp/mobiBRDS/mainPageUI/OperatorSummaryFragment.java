/*
 * Shows the operator summary screen. As the view is created, it posts the stored agentId and
 * operatorId to the operator-summary endpoint. ChartResponseListener is given both this fragment
 * and the inflated view, so it can reach the layout's views. ErrorToastListener is attached as the
 * error listener. No connectivity check is made before queueing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.github.mikephil.charting.charts.PieChart;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OperatorSummaryFragment extends androidx.fragment.app.Fragment {
    /**
     * pieChart, summaryEntries, summaryChartData and summaryLegend are not assigned in this class.
     */
    PieChart pieChart;
    ArrayList summaryEntries;
    c.b.a.a.c.e_2 summaryChartData;
    c.b.a.a.c.g summaryLegend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
            // When the container holds more than one child, the one at index 0 is removed before
            // inflating.
            if (container.getChildCount() > 1)
                container.removeViewAt(0);
        View v = inflater.inflate(R.layout.op_sum, container, false);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("agentId", LocalDataStore.getSetting(getContext(),"agentId"));
            jsonObject.put("operatorId",LocalDataStore.getSetting(getContext(),"operatorId"));
            c.a.b.v queue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(getContext()).getCacheDir());
            Log.i(" data", String.valueOf(jsonObject));
            // The request is queued before the view is returned, and the same view object is
            // handed to ChartResponseListener.
            queue.a(new c.a.b.F.l(Request.Method.POST, "https://api.operator-portal.example/prod/mobile-agent-op-summary", jsonObject, new ChartResponseListener(this,v), new ErrorToastListener(this)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return v;
    }



}

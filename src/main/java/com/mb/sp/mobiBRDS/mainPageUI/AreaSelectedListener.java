package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

/**
 * Stores the selected item's text as reportFilter, then looks up that area's Agent_Id into
 * selectedAgentId.
 */
class AreaSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final DailyReportFragment dailyReportFragment;

    AreaSelectedListener(DailyReportFragment fragment) {
        dailyReportFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // Set before the lookup, so it keeps the new value even if the lookup fails.
            // selectedAgentId then keeps its old value, and the failure is swallowed.
            dailyReportFragment.reportFilter = adapterView.getItemAtPosition(i).toString();
            Log.i("n", String.valueOf(i));
            LocalDataStore sq = new LocalDataStore(dailyReportFragment.getContext());
            sq.openDatabase();
            JSONObject q = sq.getAgentId(dailyReportFragment.reportFilter);
            Log.e("areaid", q.toString());
            dailyReportFragment.selectedAgentId = q.getString("Agent_Id");
        } catch (Exception e) {

        }
    }

    /**
     * Leaves reportFilter and selectedAgentId unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

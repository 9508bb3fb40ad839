/*
 * Stores the selected spinner item's text in the fragment's fromDate field and looks up the
 * matching record in the local database with LocalDataStore.getAgentId. Any exception, such as a
 * reply without an "Agent_Id" key, is swallowed, so a selection never crashes the screen.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class AreaSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener
{

    final ReportFragment2 fragment;

    AreaSpinnerItemSelectedListener(ReportFragment2 reportFragment2)
    {
        this.fragment = reportFragment2;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        try
        {
            // The item's toString() becomes fromDate, and that same text is the key passed to
            // getAgentId below.
            this.fragment.fromDate = adapterview.getItemAtPosition(i).toString();
            Log.i("n", String.valueOf(i));
            LocalDataStore localDataStore = new LocalDataStore(this.fragment.getContext());
            localDataStore.openDatabase();
            JSONObject jsonobject = new JSONObject();
            jsonobject = localDataStore.getAgentId(this.fragment.fromDate);
            Log.e("areaid", jsonobject.toString());
            ReportFragment2 reportFragment = this.fragment;
            jsonobject.getString("Agent_Id");
            Objects.requireNonNull(reportFragment);
        }
        catch(Exception exception) { }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}

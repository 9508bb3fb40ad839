/*
 * Reacts to an area being picked. It stores the area name and its id on AddCustomerFragment, where
 * AddCustomerClickListener2 later reads them. It then posts the operator id and area id to the
 * getLastCustomerID endpoint, with CustomerDetailsListener5 for the reply and ReportErrorListener4
 * for failures.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class AreaSelectedListener2 implements AdapterView.OnItemSelectedListener {
    final AddCustomerFragment parent;
    final LocalDataStore helper;
    final Button button;
    final c.a.b.v requestQueue;

    AreaSelectedListener2(AddCustomerFragment parent, LocalDataStore helper, Button button, c.a.b.v requestQueue) {
        this.parent = parent;
        this.helper = helper;
        this.button = button;
        this.requestQueue = requestQueue;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapter) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long args) {
        // Any exception in this method is swallowed, so no request is queued and nothing is shown
        // to the user.
        try {
            // The name is stored before the id lookup. If getAreaId or getString throws,
            // customerNameValue holds the new area while customerIdValue keeps its previous value.
            this.parent.customerNameValue = adapterView.getItemAtPosition(position).toString();
            JSONObject obj = new JSONObject();
            obj = helper.getAreaId(this.parent.customerNameValue);
            Log.e("areaid",obj.toString());
            parent.customerIdValue = obj.getString("areaid");
            JSONObject predefined_com = new JSONObject();
            JSONObject predefinedList = new JSONObject();
            JSONArray array = new JSONArray();
            predefinedList.put("operator_id", LocalDataStore.getSetting(parent.getContext(),"operatorId"));
            predefinedList.put("area_id", parent.customerIdValue);
            array.put(predefinedList);
            // The body has the shape {"records":[{"operator_id":…,"area_id":…}]} with a single
            // record.
            predefined_com.put("records", array);
            c.a.b.F.l request = new c.a.b.F.l(Request.Method.POST, "https://api.example/production/getLastCustomerID", predefined_com, new CustomerDetailsListener5(this), new ReportErrorListener4(this));
            requestQueue.a(request);
        } catch (Exception ex) {
        }
    }
}

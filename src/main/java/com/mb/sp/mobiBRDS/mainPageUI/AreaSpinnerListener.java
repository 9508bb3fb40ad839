/*
 * Records the area picked in a spinner on the EditCustomerFragment and looks up that area's id in
 * the local store, writing the id into the fragment's selectedPackage field.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class AreaSpinnerListener implements AdapterView.OnItemSelectedListener {
    final EditCustomerFragment owner;
    final LocalDataStore store;

    AreaSpinnerListener(EditCustomerFragment editCustomerFragment, LocalDataStore localDataStore) {
        this.owner = editCustomerFragment;
        this.store = localDataStore;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        try {
            owner.selectedArea = parent.getItemAtPosition(position).toString();
            JSONObject areas = new JSONObject();

            // If the lookup throws or its result lacks an areaid key, the empty catch leaves
            // selectedArea already updated while selectedPackage keeps its earlier value.
            areas = store.getAreaId(owner.selectedArea);
            Log.e("areaid", areas.toString());
            owner.selectedPackage = areas.getString("areaid");
        } catch (Exception e) {
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

}

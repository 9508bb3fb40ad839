/*
 * Keeps the text of the chosen spinner item in selectedItem, reached through parent.holder.outer.
 * When nothing is selected, the last value stays.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    final ComplaintDetailClickListener2 parent;

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        Object item = adapterView.getItemAtPosition(i);
        this.parent.holder.outer.selectedItem = item.toString();
    }

    SpinnerSelectionListener(ComplaintDetailClickListener2 listener)
    {
        this.parent = listener;
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {

    }
}

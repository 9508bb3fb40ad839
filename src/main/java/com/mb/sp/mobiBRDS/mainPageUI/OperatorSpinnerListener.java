/*
 * Stores the text of the selected spinner item in selectedItem on the object reached through
 * owner.holder.owner, so that field always holds the latest choice. Clearing the selection leaves
 * it unchanged.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.AdapterView;

class OperatorSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ComplaintDetailClickListener owner;

    OperatorSpinnerListener(ComplaintDetailClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        owner.holder.owner.selectedItem = item.toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Maps the item picked in a status spinner to a status code and writes it to the tag field of the
 * fragment reached through parent.parent.fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.AdapterView;

class ActiveStatusSpinnerListener implements AdapterView.OnItemSelectedListener {
    final EditSetupBoxClickListener parent;

    ActiveStatusSpinnerListener(EditSetupBoxClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapter) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long args) {
        // Example: "Temporary Disconnected" sets the tag to "Suspended". An item matching none of
        // the three labels returns early and leaves the tag as it was.
        String selectedItem = adapterView.getItemAtPosition(position).toString();
        if (selectedItem.equals("Active")) {
            this.parent.parent.fragment.tag = "Active";
        } else if (selectedItem.equals("Temporary Disconnected")) {
            this.parent.parent.fragment.tag = "Suspended";
        } else {
            if (!selectedItem.equals("Permanently Disconnnected")) {
                return;
            }
            this.parent.parent.fragment.tag = "Cancelled";
        }
    }
}

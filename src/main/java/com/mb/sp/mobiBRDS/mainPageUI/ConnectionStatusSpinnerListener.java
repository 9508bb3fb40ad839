/*
 * Translates the connection-status label chosen in a spinner into the status word stored in the
 * fragment's publicText: Active stays Active, Temporary Disconnected becomes Suspended, and the
 * permanent label becomes Cancelled.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.AdapterView;

class ConnectionStatusSpinnerListener implements AdapterView.OnItemSelectedListener {
    final StbEditClickListener owner;

    ConnectionStatusSpinnerListener(StbEditClickListener stbEditClickListener) {
        this.owner = stbEditClickListener;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String selectedPackage = parent.getItemAtPosition(position).toString();
        if (selectedPackage.equals("Active")) {
            this.owner.fragment.publicText = "Active";
        } else if (selectedPackage.equals("Temporary Disconnected")) {
            this.owner.fragment.publicText = "Suspended";
        } else {
            // Labels are matched exactly and case-sensitively; any other label returns early and
            // leaves publicText as it was.
            if (!selectedPackage.equals("Permanently Disconnnected")) {
                return;
            }

            this.owner.fragment.publicText = "Cancelled";
        }

    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}

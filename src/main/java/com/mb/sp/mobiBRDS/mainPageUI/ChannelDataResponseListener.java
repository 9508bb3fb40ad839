/*
 * Draws the box's pack history into the fragment's log list through
 * ActivePacksFragment.addSubscriptionRows, then reveals the buttons that act on that list.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import org.json.JSONObject;

/**
 * Handles the package master reply (flag "B") of the active packs page: every pack action of the
 * box is written as a row (date, status, channel name) into the log list, then the print and apply
 * buttons are shown.
 */
class ChannelDataResponseListener implements c.a.b.x {
    final ActivePacksFragment fragment;
    final Button printButton;
    final Button applyButton;

    ChannelDataResponseListener(ActivePacksFragment fragment, Button printButton, Button applyButton) {
        this.fragment = fragment;
        this.printButton = printButton;
        this.applyButton = applyButton;
    }

    @Override
    public void a(Object response) {
        JSONObject reply = (JSONObject) response;
        try {
            Log.i("Package Master Response", reply.toString());
            // The false flag is passed on unchanged to addSubscriptionRows. If data is missing or
            // the row builder throws, the catch stops here and both buttons keep their earlier
            // visibility.
            ActivePacksFragment.addSubscriptionRows(fragment, reply.getJSONArray("data"), fragment.logLayout, false);
            printButton.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens the phone dialer through DashboardFragment.hostActivity with "tel:" plus the number shown
 * in the given TextView; an empty number does nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class DialClickListener3 implements View.OnClickListener {
    /**
     * The view is kept rather than its text, so each click dials whatever the view shows at that
     * moment.
     */
    final TextView phoneView;

    DialClickListener3(CustomerSearchClickListener customerSearchClickListener, TextView phoneView) {
        this.phoneView = phoneView;
    }

    @Override
    public void onClick(View view) {
        String phoneNumber = this.phoneView.getText().toString();
        if (!phoneNumber.isEmpty()) {
            DashboardFragment.hostActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phoneView.getText().toString())));
        }
    }
}

/*
 * On any dialog button, starts signin_activity from the activity held by the given
 * PaymentWebViewClient2.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;
import android.content.Intent;

import com.mb.sp.mobiBRDS.new_login.signin_activity;

class RestartSigninDialogListener implements DialogInterface.OnClickListener {
    final PaymentWebViewClient2 activity;

    RestartSigninDialogListener(PaymentWebViewClient2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent subScreen = new Intent(activity.activity, signin_activity.class);
        // The activity is finished before it starts the sign-in screen, so the old screen does not
        // remain beneath it.
        activity.activity.finish();
        activity.activity.startActivity(subScreen);
    }
}

/*
 * Positive-button handler of LoginActivity's exit dialog; it keeps the activity it was built with
 * and finishes it on click.
 */
package com.mb.sp.mobiBRDS;

import android.content.DialogInterface;

class LoginExitListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginExitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

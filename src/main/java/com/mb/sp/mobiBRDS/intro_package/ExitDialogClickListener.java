/*
 * Handles the positive button of custom_message's exit dialog: a click finishes that activity,
 * whatever button index is passed.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.DialogInterface;

class ExitDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final custom_message activity;
    ExitDialogClickListener(custom_message activity1)
    {
        this.activity = activity1;
    }
    @Override
    public
    void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}

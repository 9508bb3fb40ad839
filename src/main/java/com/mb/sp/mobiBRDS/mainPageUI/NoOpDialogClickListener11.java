/*
 * onClick does nothing, so pressing the button only closes the dialog, as AlertDialog buttons do
 * by default.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener11 implements DialogInterface.OnClickListener {
    NoOpDialogClickListener11(DashboardResponseHandler h) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Supplies a dialog button click listener whose click handler takes no action, whichever button is
 * pressed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    DismissDialogListener2(StatusChangeResponseListener4 owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}

package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * onClick does nothing, and the constructor argument is not kept.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
    DismissDialogListener(StatusChangeResponseListener2 listener) {
    }
}

/*
 * A click handler for RequestStatusResponseHandler's dialog that does nothing when clicked. The
 * handler given to the constructor is not stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * Listener class for onCLick
 * Used in RequestStatusResponseHandler
 * Used for dismiss the dialog
 */
class ResetDialogClickListener2 implements DialogInterface.OnClickListener {
    ResetDialogClickListener2(RequestStatusResponseHandler owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

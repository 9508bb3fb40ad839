/*
 * A click handler for DashboardResponseHandler's error dialog that does nothing on click. Its
 * constructor ignores the handler passed in.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * Listener class for onCLick
 * Used in DashboardResponseHandler
 * Used for dismiss the error dialog
 */
class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    ErrorDialogClickListener(DashboardResponseHandler owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

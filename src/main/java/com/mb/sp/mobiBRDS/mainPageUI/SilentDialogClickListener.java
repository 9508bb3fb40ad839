/*
 * Click handler for a CustomerListHandler dialog that performs no action on click. The handler
 * passed to the constructor is discarded.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * Listener class for onClick()
 * It is used in CustomerListHandler
 * Used to dismiss the dialog
 */
class SilentDialogClickListener implements DialogInterface.OnClickListener {
    SilentDialogClickListener(CustomerListHandler owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

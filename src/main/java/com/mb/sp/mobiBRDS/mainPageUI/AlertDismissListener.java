/*
 * Gives a dialog button a click handler that takes no action of its own.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener
{
    AlertDismissListener(ReceiptResponseHandler handler) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) { }
}

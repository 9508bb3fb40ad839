/*
 * Supplies a click handler for the success dialog's Okay button that takes no action of its own.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class OkDismissListener implements DialogInterface.OnClickListener {
    OkDismissListener(DeactivateStbResponseListener host) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}

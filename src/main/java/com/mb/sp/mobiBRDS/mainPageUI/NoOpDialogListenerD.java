/*
 * Leaves the button press unhandled; the owner argument is neither stored nor used anywhere.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogListenerD implements DialogInterface.OnClickListener {
    NoOpDialogListenerD(EditPackClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}

/*
 * A dialog button handler that does nothing and also ignores the owner passed to it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogListenerC implements DialogInterface.OnClickListener {
    NoOpDialogListenerC(ModifyStbErrorListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No Op
    }
}

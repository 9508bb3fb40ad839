/*
 * Serves as the positive button of the inactive box dialog, so the dialog offers an Okay whose tap
 * only closes it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * "Okay" button of the inactive set-top-box dialog: it does nothing itself, and the dialog closes
 * on its own. The fragment argument is not kept.
 */
class InactiveStatusDialogListener implements DialogInterface.OnClickListener {
    InactiveStatusDialogListener(ModifyPacksFragment2 fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

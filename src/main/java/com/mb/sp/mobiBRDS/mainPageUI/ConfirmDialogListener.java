/*
 * Implements DialogInterface.OnClickListener with an empty onClick, so pressing its button adds
 * nothing to the dialog's own behaviour.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    ConfirmDialogListener(CollectionReportErrorListener12 collectionReportErrorListener12) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}

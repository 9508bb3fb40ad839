/*
 * Dialog click listener with an empty onClick, so a button using it triggers no action of its own.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class DialogDismissListener6 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    DialogDismissListener6(CollectionReportErrorDialogListener2 collectionReportErrorDialogListener) {
    }
}

/*
 * A dialog button listener whose click does nothing; the constructor keeps nothing from the
 * listener it receives.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    CancelDialogListener2(CollectionReportErrorDialogListener collectionReportErrorDialogListener) {
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}

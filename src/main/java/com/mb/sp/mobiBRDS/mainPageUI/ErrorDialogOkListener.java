/*
 * Dialog button listener whose onClick does nothing; its constructor discards the
 * CollectionErrorDialogCallback it receives.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class ErrorDialogOkListener implements DialogInterface.OnClickListener{
    ErrorDialogOkListener(CollectionErrorDialogCallback collectionErrorDialogCallback) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}

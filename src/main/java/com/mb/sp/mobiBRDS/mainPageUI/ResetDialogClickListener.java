/*
 * Dialog button handler that returns the main activity to its default layout when pressed. The
 * constructor argument is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.MainActivity;

class ResetDialogClickListener implements DialogInterface.OnClickListener {
    ResetDialogClickListener(VisitedRecordListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.showDefaultLayout();
    }
}

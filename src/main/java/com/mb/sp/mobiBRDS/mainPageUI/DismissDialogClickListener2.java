/*
 * View click listener that dismisses the dialog given at construction; the DownSyncErrorListener
 * argument is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogClickListener2(DownSyncErrorListener listener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

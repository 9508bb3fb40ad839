/*
 * Dismisses the dialog captured at construction when the view is clicked; the owner argument is
 * not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;


    DialogDismissClickListener(MasterSyncResponseListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

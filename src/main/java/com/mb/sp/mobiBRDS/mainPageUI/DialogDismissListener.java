/*
 * Click handler that dismisses the dialog given at construction; the listener argument is not
 * stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    DialogDismissListener(SyncResponseListener2 listener, Dialog dialog) {
        this.dialog = dialog;
    }
}

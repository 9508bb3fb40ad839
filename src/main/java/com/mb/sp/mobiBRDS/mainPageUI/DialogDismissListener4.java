/*
 * Dismisses the Dialog captured at construction whenever the view this listener is set on is
 * clicked.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener4 implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener4(PackModifyClickListener2 packModifyClickListener2, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

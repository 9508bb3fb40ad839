/*
 * Dismisses the dialog given at construction on every click; the PackConfirmClickListener argument
 * is accepted but not stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener2(PackConfirmClickListener listener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Click handler that only dismisses the dialog it was built with; the owner argument is not
 * stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissOnClickListener(PackModifyResponseListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

/*
 * Dismisses the processing dialog passed to the constructor when the attached view is clicked; the
 * PackPurchaseClickListener argument is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelListener implements View.OnClickListener{
    final Dialog processingDialog;

    ConfirmCancelListener(PackPurchaseClickListener packPurchaseClickListener, Dialog createDialog) {
        this.processingDialog = createDialog;
    }

    @Override
    public void onClick(View view) {
        processingDialog.dismiss();
    }
}

/*
 * Dialog button handler whose click does nothing, so pressing the button triggers no action of its
 * own.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener2 implements android.content.DialogInterface.OnClickListener {
    EmptyDialogClickListener2(PaymentValidationClickListener handler) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

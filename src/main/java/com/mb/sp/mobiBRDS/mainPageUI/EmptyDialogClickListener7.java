/*
 * Button handler whose click does nothing; any closing is left to the dialog itself, and the
 * constructor argument is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener7 implements DialogInterface.OnClickListener {
    EmptyDialogClickListener7(PackPurchaseClickListener packPurchaseClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}

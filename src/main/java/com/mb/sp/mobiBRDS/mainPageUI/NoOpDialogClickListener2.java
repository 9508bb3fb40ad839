/*
 * A dialog button listener built from a PackModifyResponseListener that keeps nothing and ignores
 * every click.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    NoOpDialogClickListener2(PackModifyResponseListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}

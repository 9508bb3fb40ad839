/*
 * Dialog button listener that does nothing on click; its two constructors accept an error listener
 * and discard it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener10 implements DialogInterface.OnClickListener {
    EmptyDialogClickListener10(ActivatePackErrorListener aClass){
    }
    EmptyDialogClickListener10(StbRenewErrorListener stbRenewErrorListener){
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

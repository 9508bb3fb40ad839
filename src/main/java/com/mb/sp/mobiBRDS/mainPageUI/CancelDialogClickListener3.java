/*
 * Dialog button listener that takes an ErrorDialogListener3 but stores nothing, and whose click
 * handler runs no statements.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class CancelDialogClickListener3 implements DialogInterface.OnClickListener{
    CancelDialogClickListener3(ErrorDialogListener3 errorDialogListener){

    }
    public void onClick(DialogInterface dialog, int which) {


    }
}

/*
 * Dialog button listener that does nothing, so pressing the button has no effect beyond what the
 * dialog itself does.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener14 implements DialogInterface.OnClickListener{

    NoOpDialogClickListener14(StatusChangeResponseListener5 statusChangeResponseListener5){

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}

/*
 * Do-nothing dialog button handler, so the press only dismisses the dialog; the constructor
 * ignores its argument.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener6 implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
    EmptyDialogClickListener6(PackPurchaseClickListener listener)
    {
    }
}

/*
 * A dialog button handler whose click does nothing; the listener passed to the constructor is not
 * kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener
{
    DialogDismissListener2(AddChannelClickListener listener)
    {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }

}

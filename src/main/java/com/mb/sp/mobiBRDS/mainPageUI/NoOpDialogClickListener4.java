/*
 * Dialog button handler with an empty onClick, ignoring the dialog and button index; the
 * ModifyPackClickListener passed in is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

// Referenced classes of package com.mb.sp.mobiBRDS.mainPageUI:
//            ModifyPackClickListener

class NoOpDialogClickListener4
    implements android.content.DialogInterface.OnClickListener
{

    NoOpDialogClickListener4(ModifyPackClickListener modifypackclicklistener)
    {
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}

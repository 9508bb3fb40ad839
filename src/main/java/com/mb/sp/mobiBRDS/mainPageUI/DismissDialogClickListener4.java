/*
 * Dialog button handler with an empty onClick, so the dialog and button index are ignored; the
 * ComplaintCloseClickListener passed in is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

// Referenced classes of package com.mb.sp.mobiBRDS.mainPageUI:
//            ComplaintCloseClickListener

class DismissDialogClickListener4
    implements android.content.DialogInterface.OnClickListener
{

    DismissDialogClickListener4(ComplaintCloseClickListener complaintcloseclicklistener)
    {
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}

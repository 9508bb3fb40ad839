/*
 * Handles a dialog button press with an empty onClick, so the dialog and button index are never
 * read; the PackSelectionResponseHandler passed in is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

// Referenced classes of package com.mb.sp.mobiBRDS.mainPageUI:
//            PackSelectionResponseHandler

class CancelDialogClickListener2
    implements android.content.DialogInterface.OnClickListener
{

    CancelDialogClickListener2(PackSelectionResponseHandler packselectionresponsehandler)
    {
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}

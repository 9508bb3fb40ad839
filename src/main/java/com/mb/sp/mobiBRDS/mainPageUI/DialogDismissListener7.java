/*
 * Hides and empties the device list of the test-print owner's fragment when the dialog button is
 * pressed, whichever button index is passed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;
import android.view.View;

class DialogDismissListener7 implements DialogInterface.OnClickListener {
    final TestPrintClickListener owner;

    DialogDismissListener7(TestPrintClickListener owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.fragment.devicesLayout.setVisibility(View.GONE);
        owner.fragment.devicesLayout.removeAllViews();
    }
}

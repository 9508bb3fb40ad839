/*
 * A button listener that does nothing. Passing it instead of null still gives the alert's Okay
 * button a listener, one with no side effects.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * "Okay" on the "Discount Done" alert. The alert closes itself, so nothing else is done; the
 * handler argument is not kept.
 */
class DiscountSuccessDialogListener implements DialogInterface.OnClickListener {

    DiscountSuccessDialogListener(CustomerListHandler customerListHandler) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Dialog button listener that does nothing on click; its constructor argument is neither stored
 * nor used.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener13 implements DialogInterface.OnClickListener {

    NoOpDialogClickListener13(CustomerDetailsResponseListener5 customerDetailsResponseListener5) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

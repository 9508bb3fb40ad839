/*
 * Dialog button listener that does nothing on click; the constructor discards its edit-customer
 * listener argument.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener22 implements DialogInterface.OnClickListener {
    EmptyDialogClickListener22(com.mb.sp.mobiBRDS.mainPageUI.EditCustomerClickListener editCustomerClickListener2){
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

/*
 * On click, shows a dialog that can't be cancelled, titled as the last customer inserted for the
 * area, with the text given at construction as its body. The OK button has no listener, so
 * pressing it only closes the dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.view.View;

class LastCustomerClickListener implements View.OnClickListener {
    final CustomerDetailsListener5 customerDetailsListener5;
    final String cmm;

    LastCustomerClickListener(CustomerDetailsListener5 listener, String string) {
        customerDetailsListener5 = listener;
        cmm = string;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(customerDetailsListener5.listener.parent.getContext());
        alertDialog.setTitle("Last Inserted Customer for this Area")
                .setCancelable(false)
                .setMessage(cmm)
                .setNegativeButton("OK", null)
                .show();
    }
}

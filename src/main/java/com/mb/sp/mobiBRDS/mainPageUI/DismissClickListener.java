/*
 * Closes the one dialog passed at construction when the view this listener is set on is clicked.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {


    final Dialog dialog;

    DismissClickListener(PackSelectionResponseHandler packSelectionResponseHandler, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {


        dialog.dismiss();

    }
}

/*
 * Error listener that closes the given progress dialog, then logs the failure message under a
 * collection-report label.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.ProgressDialog;

class DismissProgressErrorListener implements c.a.b.w {
    @Override
    public void a(c.a.b.B volleyError) {
        // Everything sits inside the try, so an exception from dismiss() skips the logging and is
        // swallowed.
        try{
            progressDialog.dismiss();
            c.a.b.E.b("Error (Collection Report API) : ", volleyError.getMessage());
            volleyError.printStackTrace();
        }catch (Exception e){

        }

    }

    DismissProgressErrorListener(EditPackClickListener editPackClickListener, ProgressDialog progressDialog) {
        this.progressDialog =progressDialog ;
    }

    final ProgressDialog progressDialog;
}

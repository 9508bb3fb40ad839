/*
 * Error callback that hands the message to c.a.b.E.b, prints the stack trace and shows a retry
 * toast using the owner's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class ToastErrorListener implements c.a.b.w {
    final ReportFragment2 owner;

    ToastErrorListener(ReportFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            // A detached owner gives a null context; whatever the toast then throws is swallowed
            // by the empty catch.
            Toast.makeText(this.owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }

    }
}

/*
 * Handles a failed request from AreaSelectedListener2. It logs the message, prints the stack trace
 * and shows a long toast using the owner's parent context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class ReportErrorListener4 implements c.a.b.w {
    final AreaSelectedListener2 owner;

    /**
     * Constructor for onErrorResponse
     * Used in AreaSelectedListener2
     * Listener class for response of post method
     */

    ReportErrorListener4(AreaSelectedListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            // The toast is inside the try, so any exception it raises is swallowed without notice.
            Toast.makeText(owner.parent.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {

        }

    }
}

/*
 * Handles a failed request from ReportClickListener: the error message goes to c.a.b.E.b under a
 * Collection Report label, the stack trace is printed and a long toast asks the user to try later.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorListener24 implements c.a.b.w {
    final ReportClickListener owner;

    @Override
    public void a(c.a.b.B error) {
        // Any exception here, such as a null context from a detached fragment, is swallowed, so
        // the error path itself never throws.
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            //noinspection ConstantConditions
            Toast.makeText(owner.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }

    CollectionReportErrorListener24(ReportClickListener owner) {
        this.owner = owner;
    }
}

/*
 * Error callback that records the error message with a fixed label, prints the stack trace and
 * then shows a long toast asking the user to retry later. The toast uses the context of the
 * listener's fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.widget.Toast;

class CollectionReportErrorToast implements c.a.b.w {

    final ReportFilterClickListener2 listener;

    @Override
    public void a(c.a.b.B anError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", anError.getMessage());
            anError.printStackTrace();
            // If the fragment is detached, this context is null and the toast call fails; the
            // empty catch swallows that, so no toast appears.
            Context ctx = listener.fragment.getContext();
            Toast.makeText(ctx, "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    CollectionReportErrorToast(ReportFilterClickListener2 listener) {
        this.listener = listener;
    }
}

/*
 * Handles a failed bill history request for StbReportFragment by logging the error message through
 * c.a.b.E.b and showing a long toast on the fragment's activity. Any exception raised while doing
 * so is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class BillHistoryErrorListener4 implements c.a.b.w {

    final StbReportFragment owner;

    BillHistoryErrorListener4(StbReportFragment stbReportFragment) {
        this.owner = stbReportFragment;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Bill History API) : ", error.getMessage());
            Toast.makeText(owner.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }
}

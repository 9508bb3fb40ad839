/*
 * Handles a failed request made from EditStbFragment. It passes a label and the error message to
 * c.a.b.E.b and, when it can, shows a long toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class BillHistoryErrorListener6 implements c.a.b.w {

    final EditStbFragment owner;

    /**
     * Constructor for onErrorResponse
     * Used in EditStbFragment
     * Listener class for response of post method
     */

    BillHistoryErrorListener6(EditStbFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Bill History API) : ", error.getMessage());

        // getContext() is null once the fragment is detached, and in that case the toast is
        // skipped.
        if (owner.getContext() != null)
            Toast.makeText(owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

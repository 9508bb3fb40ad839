/*
 * Reports a failed box edit: the error is logged, and the agent gets a toast while the page is
 * still attached.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

/**
 * Logs a failed set-top-box edit and shows a long toast.
 */
class StbEditErrorToast implements c.a.b.w {
    final EditStbClickListener owner;

    StbEditErrorToast(EditStbClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        // The log call runs either way. The toast needs a context and is skipped once the fragment
        // is detached.
        if (owner.owner.fragment.getContext() != null)
            Toast.makeText(owner.owner.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

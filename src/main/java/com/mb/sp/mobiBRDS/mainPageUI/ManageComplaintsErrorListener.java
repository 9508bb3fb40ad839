/*
 * On a failed manage-complaints call, passes a label and the error message to c.a.b.E.b and shows
 * a long retry-later toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class ManageComplaintsErrorListener implements c.a.b.w {
    final ComplaintSubmitClickListener owner;

    ManageComplaintsErrorListener(ComplaintSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B serviceError) {
        c.a.b.E.b("Error (Manage Complaints API) : ", serviceError.getMessage());
        // The context comes from the owner's own owner; when it is null the fragment is detached
        // and the toast is skipped.
        if (owner.owner.getContext() != null)
            Toast.makeText(owner.owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

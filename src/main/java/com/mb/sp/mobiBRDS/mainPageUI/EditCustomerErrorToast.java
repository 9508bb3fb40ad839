/*
 * Logs a failed customer update and shows a toast while a context exists.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

/**
 * Logs a failed customer update after an edit and shows a long toast.
 */
class EditCustomerErrorToast implements c.a.b.w {
    final ManageCustomerResponseHandler owner;

    EditCustomerErrorToast(ManageCustomerResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        // Logging always runs; only the toast is skipped when the fragment behind owner.host.owner
        // has no context.
        if (owner.host.owner.getContext() != null)
            Toast.makeText(owner.host.owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

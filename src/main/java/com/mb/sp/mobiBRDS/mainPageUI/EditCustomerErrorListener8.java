/*
 * Logs a failed customer-details fetch and shows a toast while a context exists.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

/**
 * Logs a failed customer-details fetch after a set-top-box edit and shows a long toast.
 */
class EditCustomerErrorListener8 implements c.a.b.w {
    final FetchDataResponseListener owner;

    EditCustomerErrorListener8(FetchDataResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        // The context is reached through a chain of owner fields, each of which must be non-null.
        // The null check skips the toast once the fragment is detached.
        if (owner.owner.owner.parent.fragment.getContext() != null)
            Toast.makeText(owner.owner.owner.parent.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

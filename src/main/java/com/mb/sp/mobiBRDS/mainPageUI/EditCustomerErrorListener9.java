/*
 * Error callback for the customer edit request. It passes a label and the error message to
 * c.a.b.E.b, then shows a long toast asking the user to retry later.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.widget.Toast;

class EditCustomerErrorListener9 implements c.a.b.w {
    final CustomerPageHolder owner;

    EditCustomerErrorListener9(CustomerPageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        // The error is reported even when no toast follows.
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        // Uses the fragment's getActivity() result as the toast context, skipping the toast when detached.
        Context context = owner.parent.parent.parent.parent.parent.fragment.getActivity();
        if (context == null) {
            return;
        }
        Toast.makeText(context, "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

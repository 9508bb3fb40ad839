/*
 * Handles an edit-customer request error. It passes a label and the message to c.a.b.E.b, shows a
 * long retry toast only when the page still has a context, prints the trace, and restores
 * MainActivity's default layout.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

import com.mb.sp.mobiBRDS.MainActivity;

class EditCustomerErrorListener10 implements c.a.b.w {
    final CustomerCreateResponseListener owner;

    EditCustomerErrorListener10(CustomerCreateResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        if (owner.owner.parentFragment.page.getContext() != null)
            Toast.makeText(owner.owner.parentFragment.page.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        error.printStackTrace();
        MainActivity.showDefaultLayout();
    }
}

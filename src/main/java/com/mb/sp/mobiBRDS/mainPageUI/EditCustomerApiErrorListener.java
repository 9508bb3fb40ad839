/*
 * Error callback for the edit-customer request. It logs the message through c.a.b.E.b and, only
 * when owner.owner still has a context, shows a long try-later toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class EditCustomerApiErrorListener implements c.a.b.w
{
    final CustomerEditClickListener owner;

    EditCustomerApiErrorListener(CustomerEditClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error)
    {
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        if (this.owner.owner.getContext() != null)
            Toast.makeText(this.owner.owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

/*
 * Reports a failed request from BarcodeClickListener2. The error message goes to c.a.b.E.b with a
 * label and, if the listener's owner still has a context, a long toast is shown.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class EditCustomerErrorListener7 implements c.a.b.w {
    final BarcodeClickListener2 owner;

    /**
     * Constructor for onErrorResponse
     * Used in BarcodeClickListener2
     * Listener class for response of post method
     */

    EditCustomerErrorListener7(BarcodeClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());

        if (owner.owner.getContext() != null)
            Toast.makeText(owner.owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

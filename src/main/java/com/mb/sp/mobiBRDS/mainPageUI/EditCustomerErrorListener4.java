/*
 * On a failed edit-customer call, passes a label and the error message to c.a.b.E.b and shows a
 * long retry-later toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class EditCustomerErrorListener4 implements c.a.b.w {
    final FetchAfterStatusResponse owner;

    EditCustomerErrorListener4(FetchAfterStatusResponse owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        // getActivity() returns null once the fragment is detached, and the toast needs a context,
        // so it is skipped then.
        if (owner.page.outer.outer.fragment.getActivity() != null)
            Toast.makeText(owner.page.outer.outer.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();

    }
}

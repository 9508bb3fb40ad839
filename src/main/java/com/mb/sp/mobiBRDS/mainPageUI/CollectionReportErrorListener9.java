/*
 * Handles a failed collection report request for PaymentAfterModifyFragment by logging the error
 * message and showing a long toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorListener9 implements c.a.b.w {

    final PaymentAfterModifyFragment owner;

    CollectionReportErrorListener9(PaymentAfterModifyFragment paymentAfterModifyFragment) {
        this.owner = paymentAfterModifyFragment;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());

        // getActivity returns null once the fragment is detached, and the toast is skipped in that
        // case.
        if (owner.getActivity() != null)
            Toast.makeText(owner.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

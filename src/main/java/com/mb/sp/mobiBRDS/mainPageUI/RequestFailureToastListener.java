package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

/**
 * Logs a failed request and asks the user to retry later.
 */
class RequestFailureToastListener implements c.a.b.w {
    final PaymentAfterModifyFragment2 owner;

    RequestFailureToastListener(PaymentAfterModifyFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
        // When owner.getActivity() is null, no toast is shown and only the log line remains.
        if (owner.getActivity() != null) {
            Toast.makeText(owner.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Implements c.a.b.w for the AddPackResponseListener chain. It hands a label and the error's
 * message to c.a.b.E.b, then shows a long retry toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class DashboardErrorToastListener implements c.a.b.w {
    final AddPackResponseListener parent;

    DashboardErrorToastListener(AddPackResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());

        // getActivity returns null once the payment session fragment is detached, so the toast is
        // skipped then.
        if (this.parent.owner.fragment.paymentSession.getActivity() != null) {
            Toast.makeText(this.parent.owner.fragment.paymentSession.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        }
    }
}

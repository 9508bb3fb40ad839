/*
 * Passes the error message to c.a.b.E.b. While the fragment is attached, it also shows a long
 * toast, hides the progress bar and makes both buttons visible again so the user can retry.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.Toast;

/**
 * Error callback of the customer details fetch after "collect now": logs it, tells the user and
 * shows the two collect buttons again.
 */
class PackDataErrorListener implements c.a.b.w {
    final PackRequestResponseListener owner;

    PackDataErrorListener(PackRequestResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
        // A detached fragment has no activity for the toast, so the views are left as they were.
        if (owner.owner.fragment.getActivity() != null) {
            Toast.makeText(owner.owner.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
            owner.owner.progressBar.setVisibility(View.GONE);
            owner.owner.firstButton.setVisibility(View.VISIBLE);
            owner.owner.secondButton.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Failure path of the BRDS success page's request: it only informs the user and changes no state
 * or screen.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

/**
 * Error handler of the customer data request on the BRDS success page: it logs the error and shows
 * a long toast. Any exception raised while doing so is only printed.
 */
class CollectionErrorListener implements c.a.b.w {
    final BrdsSuccessFragment fragment;

    CollectionErrorListener(BrdsSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            // If the fragment is detached, getContext returns null and makeText throws; the catch
            // prints that and no toast appears.
            Toast.makeText(fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

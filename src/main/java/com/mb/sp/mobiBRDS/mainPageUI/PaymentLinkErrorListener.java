/*
 * Handles a payment-link failure by passing the message to c.a.b.E.b, printing the trace, and
 * swapping the progress bar back for the owner's layout.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

class PaymentLinkErrorListener implements c.a.b.w {

    final SaltRequestClickListener owner;

    PaymentLinkErrorListener(SaltRequestClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Payment link Error ", error.getMessage());
            error.printStackTrace();
            // Showing the layout and hiding the progress bar reverses the loading state; any
            // exception here is swallowed.
            owner.layout.setVisibility(View.VISIBLE);
            owner.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}

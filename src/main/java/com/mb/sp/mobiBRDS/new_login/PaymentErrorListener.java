/*
 * Error callback for the payment-link request: it passes the error message under a fixed label to
 * E.b, prints the stack trace, and swallows any exception raised doing so.
 */
package com.mb.sp.mobiBRDS.new_login;

import c.a.b.B;
import c.a.b.E;
import c.a.b.w;

class PaymentErrorListener implements w {

    PaymentErrorListener(PaymentRequestClickListener paymentRequestClickListener) {
    }

    @Override
    public void a(B volleyError) {
        try {
            E.b("Error (Collection Report API) : ", volleyError.getMessage());
            volleyError.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

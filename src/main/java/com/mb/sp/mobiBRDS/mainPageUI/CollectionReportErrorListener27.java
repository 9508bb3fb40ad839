/*
 * Passes the failed request's message, under a fixed label, to E.b, then prints its stack trace,
 * swallowing any exception raised along the way.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import c.a.b.B;
import c.a.b.E;
import c.a.b.w;

class CollectionReportErrorListener27 implements w {

    CollectionReportErrorListener27(PaymentRequestClickListener paymentRequestClickListener) {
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

/*
 * Error callback that passes the message to c.a.b.E.b and prints the stack trace, with nothing
 * shown to the user; the fragment argument is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportPageErrorListener implements c.a.b.w {
    CollectionReportPageErrorListener(PaymentCollectionFragment paymentCollectionFragment) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}

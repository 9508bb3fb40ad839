/*
 * Passes the received c.a.b.B's message to c.a.b.E.b and prints its stack trace; the constructor
 * argument is discarded.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportSilentErrorListener implements c.a.b.w {
    CollectionReportSilentErrorListener(StbRenewalFragment sender) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception e) {
        }
    }
}

/*
 * Passes an error's message, under a Collection Report label, to c.a.b.E.b and prints its stack
 * trace. Any exception raised while doing so is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorHandler implements c.a.b.w {
    CollectionReportErrorHandler(RetryStatusChangeResponseListener retryStatusChangeResponseListener) {
    }

    CollectionReportErrorHandler(PackRequestFragment packRequest) {}

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}

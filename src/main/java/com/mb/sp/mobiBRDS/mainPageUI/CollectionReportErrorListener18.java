/*
 * a takes the error object, hands a fixed label plus its message to c.a.b.E.b and prints its stack
 * trace; any exception thrown while doing so is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener18 implements c.a.b.w {
    CollectionReportErrorListener18(StatusUpdateResponseListener l) {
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

/*
 * When a receives an error object, it passes a fixed label and the error's message to c.a.b.E.b
 * and prints the stack trace; any exception raised meanwhile is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorHandler5 implements c.a.b.w {
    CollectionReportErrorHandler5(RequestStatusResponseHandler h) {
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

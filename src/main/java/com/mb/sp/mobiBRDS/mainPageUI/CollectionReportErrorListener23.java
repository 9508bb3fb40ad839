/*
 * Error callback that passes a label and the error message to c.a.b.E.b, then prints the stack
 * trace.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener23 implements c.a.b.w {

    CollectionReportErrorListener23(StbStatusResponseListener stbStatusResponseListener) {
    }

    @Override
    public void a(c.a.b.B error) {
        // Any Exception raised while reporting is swallowed, so the callback does not throw it.
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception unused) {
        }
    }
}

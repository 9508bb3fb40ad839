/*
 * Serves as the error handler for StbStatusChangeResponseListener's status-change post. a passes
 * the error message to c.a.b.E.b, prints the stack trace and swallows any exception.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger10 implements c.a.b.w {

    CollectionReportErrorLogger10(StbStatusChangeResponseListener listener) {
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

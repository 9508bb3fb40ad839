/*
 * Error callback that passes the error message with a fixed label to c.a.b.E.b and prints the
 * stack trace, showing nothing to the user; the handler passed to the constructor is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger implements c.a.b.w {

    @Override
    public void a(c.a.b.B anError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", anError.getMessage());
            anError.printStackTrace();
        } catch (Exception e) {
        }
    }

    CollectionReportErrorLogger(CollectionResponseHandler handler) {
    }
}

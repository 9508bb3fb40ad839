/*
 * Implements c.a.b.w. Its a method hands a label and the error message to c.a.b.E.b, prints the
 * stack trace and drops any exception inside; the constructor ignores its argument.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorReporter implements c.a.b.w {
    CollectionReportErrorReporter(PackActivationListener listener) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception exception) {
        }
    }
}

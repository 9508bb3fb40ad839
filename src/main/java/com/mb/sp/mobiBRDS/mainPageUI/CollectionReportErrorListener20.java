/*
 * Implements c.a.b.w. Its a method passes a label and the error's message to c.a.b.E.b, prints the
 * stack trace and drops any exception raised inside; the constructor argument is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener20 implements c.a.b.w {
    CollectionReportErrorListener20(StatusChangeResponseListener3 listener) {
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

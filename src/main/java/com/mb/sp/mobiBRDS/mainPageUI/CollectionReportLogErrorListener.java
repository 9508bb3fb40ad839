/*
 * Its a method passes a label and the error message to c.a.b.E.b, prints the stack trace, and
 * swallows any exception.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportLogErrorListener implements c.a.b.w {
    CollectionReportLogErrorListener(StatusResponseListener listener) {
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

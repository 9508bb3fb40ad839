/*
 * Error callback that only passes the error message to c.a.b.E.b and prints the stack trace; the
 * constructor argument is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportLogListener implements c.a.b.w {
    CollectionReportLogListener(DeactivateStbDialogClickListener deactivateStbDialogClickListener) {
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

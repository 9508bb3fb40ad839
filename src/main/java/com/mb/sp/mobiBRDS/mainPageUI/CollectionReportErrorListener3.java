/*
 * Error callback that hands a fixed label and the error message to c.a.b.E.b and prints the stack
 * trace, swallowing anything thrown.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener3 implements c.a.b.w {
    CollectionReportErrorListener3(ChangeBrdsStatusResponse owner) {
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

/*
 * Passes a fixed label and the error's message to c.a.b.E.b, prints the stack trace, and swallows
 * anything thrown meanwhile.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger9 implements c.a.b.w {
    CollectionReportErrorLogger9(PackActivationListener owner) {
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

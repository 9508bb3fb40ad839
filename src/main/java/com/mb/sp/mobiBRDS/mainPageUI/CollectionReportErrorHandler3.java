/*
 * Holds no state: the message goes to c.a.b.E.b and the trace is printed, and any exception during
 * that is dropped, so the user sees nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Error handler for the activatepackage request sent after a change-brds-status reply. It only
 * logs; the handler argument is not kept.
 */
class CollectionReportErrorHandler3 implements c.a.b.w {
    CollectionReportErrorHandler3(ActivatePackageResponseHandler handler) {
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

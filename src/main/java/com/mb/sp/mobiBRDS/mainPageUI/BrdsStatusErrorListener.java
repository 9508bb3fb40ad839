/*
 * Holds no state: the message goes to c.a.b.E.b and the trace is printed, and an exception thrown
 * by either is discarded.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Logs a failed change-brds-status post. The user sees no message, and the owner passed in is not
 * kept.
 */
class BrdsStatusErrorListener implements c.a.b.w {

    BrdsStatusErrorListener(StatusUpdateResponseListener statusUpdateResponseListener) {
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

/*
 * Passes a request error's message to c.a.b.E.b and prints its stack trace, showing nothing to the
 * user; the owner it receives is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class SilentErrorListener implements c.a.b.w {
    SilentErrorListener(StatusChangeResponseListener4 owner) {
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

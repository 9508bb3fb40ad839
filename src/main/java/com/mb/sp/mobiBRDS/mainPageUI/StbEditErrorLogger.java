/*
 * Receives an edit failure that follows a deactivation and writes it to the log only.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Only logs a failed set-top-box edit after a deactivation. The listener argument is not kept.
 */
class StbEditErrorLogger implements c.a.b.w {
    /**
     * The argument is not kept, so no page or dialog state changes.
     */
    StbEditErrorLogger(EditStbResponseListener listener) {
    }

    @Override
    public void a(c.a.b.B error) {
        // Exceptions while logging are swallowed, so the callback never throws.
        try {
            c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}

/*
 * Handles the error object passed to a. It dismisses the progress dialog of the
 * BrdsSyncResponseListener that created it, hands the message to c.a.b.E.b and prints the stack
 * trace, swallowing any exception.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class BrdsSyncErrorListener implements c.a.b.w {
    final BrdsSyncResponseListener owner;

    BrdsSyncErrorListener(BrdsSyncResponseListener brdsSyncResponseListener) {
        this.owner = brdsSyncResponseListener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            this.owner.progressDialog.dismiss();
            c.a.b.E.b("BRDS SYNC API ERROR : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception e) {
        }
    }
}

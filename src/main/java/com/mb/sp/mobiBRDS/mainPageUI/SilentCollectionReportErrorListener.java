/*
 * Handles a collection report error callback by passing a labelled message to c.a.b.E.b and
 * printing the stack trace, with nothing shown to the user.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class SilentCollectionReportErrorListener implements c.a.b.w {
    SilentCollectionReportErrorListener(PackActivationResponse response) {
    }

    @Override
    public void a(c.a.b.B serviceError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", serviceError.getMessage());
            serviceError.printStackTrace();
        } catch (Exception e) {

        }
    }
}

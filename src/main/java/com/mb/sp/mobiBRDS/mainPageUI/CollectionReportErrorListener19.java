/*
 * Logs a failed request started from DeactivateDialogClickListener and prints its stack trace. The
 * owner passed to the constructor is not kept, and any exception thrown while logging is
 * swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener19 implements c.a.b.w {
    /**
     * Constructor for onErrorResponse
     * Used in DeactivateDialogClickListener
     * Listener class for response of post method
     */

    CollectionReportErrorListener19(DeactivateDialogClickListener owner) {
    }


    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ex) {

        }

    }
}

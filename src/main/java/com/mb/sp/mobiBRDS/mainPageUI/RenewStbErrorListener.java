/*
 * Error callback that logs the error message under the collection report label and prints its
 * stack trace; it keeps no reference to its StatusChangeResponseListener5 and changes no UI.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class RenewStbErrorListener implements c.a.b.w {
    RenewStbErrorListener(StatusChangeResponseListener5 owner) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            return;

        } catch (Exception e) {

        }
    }
}

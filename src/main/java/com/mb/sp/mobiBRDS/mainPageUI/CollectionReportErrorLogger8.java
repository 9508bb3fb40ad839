/*
 * Error callback that only logs the error message and prints its stack trace; it keeps no
 * reference to the AddBalanceClickListener and changes no UI.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger8 implements c.a.b.w {
    CollectionReportErrorLogger8(AddBalanceClickListener owner) {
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

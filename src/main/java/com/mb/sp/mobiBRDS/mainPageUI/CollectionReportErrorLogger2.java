/*
 * Error callback built with an ActivatePackageResponseListener2. It hands the error message to
 * c.a.b.E.b, prints the stack trace and swallows any exception raised while doing so.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger2 implements c.a.b.w {

    CollectionReportErrorLogger2(ActivatePackageResponseListener2 a) {

    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception e) {
            /*Do Nothing*/
        }
    }
}

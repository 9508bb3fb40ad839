/*
 * Implements c.a.b.w. Its a method passes a label and the error's message to c.a.b.E.b, prints the
 * trace and swallows any exception raised there; the listener argument is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger6 implements c.a.b.w {
    CollectionReportErrorLogger6(ActivatePackagesResponseListener2 listener) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception exception) {
        }
    }
}

/*
 * Error callback that passes the error's message, labelled for the Collection Report API, to
 * c.a.b.E.b and prints the stack trace. Any exception raised while doing so is swallowed, and the
 * constructor keeps nothing from its argument.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener16 implements c.a.b.w {
    CollectionReportErrorListener16(ExistingPackageListResponseListener existingPackageListResponseListener) {
    }

    @Override
    public void a(c.a.b.B volleyError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", volleyError.getMessage());


            volleyError.printStackTrace();
        }
        catch (Exception e) {
        }
    }
}

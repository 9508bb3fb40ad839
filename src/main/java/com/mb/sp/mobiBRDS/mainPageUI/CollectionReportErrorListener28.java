/*
 * Handles a failed request by handing the error message to c.a.b.E.b and printing its stack trace.
 * The owner passed to the constructor is not kept, and any exception raised here is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener28 implements c.a.b.w {
    CollectionReportErrorListener28(StbStatusResponseListener owner)
    {}

    @Override
    public void a(c.a.b.B error) {
        try
        {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        }
        catch (Exception ignored) {}
    }
}

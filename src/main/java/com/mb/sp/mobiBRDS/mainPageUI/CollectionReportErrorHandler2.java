/*
 * Logs a failed Collection Report request's message through c.a.b.E.b and prints its trace,
 * ignoring any exception thrown while doing so.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorHandler2 implements c.a.b.w
{
    CollectionReportErrorHandler2(CustomerDetailsListener3 listener) {}

    @Override
    public void a(c.a.b.B error)
    {
        try
        {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        }
        catch (Exception e) { }

    }
}

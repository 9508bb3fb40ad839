/*
 * For a failed Collection Report request, logs the message with c.a.b.E.b and prints the stack
 * trace, silently dropping any exception.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger3 implements c.a.b.w
{
    CollectionReportErrorLogger3(StatusResponseListener2 listener) {}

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

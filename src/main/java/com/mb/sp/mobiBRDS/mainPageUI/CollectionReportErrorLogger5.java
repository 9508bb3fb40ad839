/*
 * Error callback that only logs: it passes the message to c.a.b.E.b and prints the stack trace.
 * The constructor ignores its listener argument.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger5 implements c.a.b.w
{

    @Override
    public void a(c.a.b.B error)
    {
        try
        {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        }
        catch (Exception ex)
        {
        }
    }

    CollectionReportErrorLogger5(StatusChangeResponseListener2 listener)
    {
    }
}

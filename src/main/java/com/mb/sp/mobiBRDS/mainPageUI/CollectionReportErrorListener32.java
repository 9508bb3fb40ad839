/*
 * Handles a failed collection-report call by passing a label and the error message to c.a.b.E.b
 * and printing the stack trace. The callback argument is ignored, and exceptions raised while
 * doing so are swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener32 implements c.a.b.w
{
    CollectionReportErrorListener32(CollectionCallback callback)
    {}

    @Override
    public void a(c.a.b.B error)
    {
        try
        {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        }
        catch (Exception e) {}
    }

}

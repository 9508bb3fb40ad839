/*
 * Handles a failed collection-report call by passing a label and the error message to c.a.b.E.b
 * and printing the stack trace. The constructor argument is ignored, and exceptions raised while
 * doing so are swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener22 implements c.a.b.w
{
    CollectionReportErrorListener22(ExistingPackListClickListener listener)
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

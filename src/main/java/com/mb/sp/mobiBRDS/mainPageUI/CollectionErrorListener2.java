/*
 * Handles a failed collection-report call by passing a label and the error message to c.a.b.E.b
 * and printing the stack trace. The constructor argument is not kept, and any exception raised
 * here is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionErrorListener2 implements c.a.b.w
{
    CollectionErrorListener2(StbItemClickListener listener)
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

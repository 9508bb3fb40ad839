/*
 * Error callback for the collection report request: its a method passes the error's message, with
 * a fixed label, to c.a.b.E.b and prints the stack trace.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

// Referenced classes of package com.mb.sp.mobiBRDS.mainPageUI:
//            PackActivationListener

class CollectionReportErrorListener6
    implements c.a.b.w
{

    CollectionReportErrorListener6(PackActivationListener packactivationlistener)
    {
    }

    @Override
    public void a(c.a.b.B serviceerror)
    {
        // Any exception raised by these calls is caught and dropped, so it does not escape the
        // callback.
        try
        {
            c.a.b.E.b("Error (Collection Report API) : ", serviceerror.getMessage());
            serviceerror.printStackTrace();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }
}

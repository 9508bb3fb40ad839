/*
 * Ignores its StbStatusChangeListener argument and keeps no state. a passes the error message to
 * c.a.b.E.b, prints the stack trace and swallows any exception that this raises.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger22 implements c.a.b.w
{

    CollectionReportErrorLogger22(StbStatusChangeListener brdsScreenFragmentOne)
    {
    }

    @Override
    public void a(c.a.b.B serviceerror)
    {
        try
        {
            c.a.b.E.b("Error (Collection Report API) : ", serviceerror.getMessage());
            serviceerror.printStackTrace();
        }
        catch(Exception exception) { }
    }
}

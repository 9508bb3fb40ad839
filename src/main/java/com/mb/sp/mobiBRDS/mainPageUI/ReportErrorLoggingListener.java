/*
 * Ignores its StatusChangeResponseListener6 argument and keeps no state. a passes the error
 * message to c.a.b.E.b, prints the stack trace and swallows any exception.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class ReportErrorLoggingListener implements c.a.b.w {

    ReportErrorLoggingListener(StatusChangeResponseListener6 statusChangeResponseListener6) {
    }

    @Override
    public void a(c.a.b.B serviceerror) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", serviceerror.getMessage());
            serviceerror.printStackTrace();
        } catch (Exception exception) {
        }
    }
}

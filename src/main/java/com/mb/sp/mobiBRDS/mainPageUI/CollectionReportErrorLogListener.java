/*
 * Logs the message of a failed collection-report request and prints its stack trace, swallowing
 * any exception raised while doing so.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogListener implements c.a.b.w{
    CollectionReportErrorLogListener(ActivatePackResponseListener i){
    }
    @Override
    public void a(c.a.b.B serviceError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", serviceError.getMessage());
            serviceError.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}

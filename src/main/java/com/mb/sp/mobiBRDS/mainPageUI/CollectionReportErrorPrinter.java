/*
 * Logs a failed Collection Report request through c.a.b.E.b and prints the trace; exceptions
 * raised meanwhile are dropped.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorPrinter implements c.a.b.w {
    CollectionReportErrorPrinter(PackActivationResponseListener listener) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception e) {
        }

    }
}

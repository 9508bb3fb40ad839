package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Sends the error message to c.a.b.E.b and prints the trace, swallowing any failure. The
 * constructor argument is unused.
 */
class ReportErrorListener3 implements c.a.b.w {
    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception e) {
            /* Ignore */
        }
    }

    ReportErrorListener3(ReceiptResponseHandler confirmationFragment) {
    }
}

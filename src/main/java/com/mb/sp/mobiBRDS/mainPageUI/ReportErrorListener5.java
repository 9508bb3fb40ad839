/*
 * Takes an error given to a(...), hands its message to c.a.b.E.b under a fixed label, and prints
 * its stack trace.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class ReportErrorListener5 implements c.a.b.w {
    ReportErrorListener5(RebateSubmitClickListener r) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : " , error.getMessage());

            error.printStackTrace();
        }catch (Exception e){

        }
    }
}

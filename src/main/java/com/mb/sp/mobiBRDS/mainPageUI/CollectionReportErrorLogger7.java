/*
 * Hands the message of the error given to a(...) to c.a.b.E.b with a fixed label, then prints the
 * stack trace.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorLogger7 implements c.a.b.w {
    CollectionReportErrorLogger7(DailyReportClickListener c) {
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

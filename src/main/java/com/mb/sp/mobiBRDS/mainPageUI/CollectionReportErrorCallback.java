/*
 * Error callback whose constructor keeps nothing from its argument; on an error it passes a fixed
 * label and the error message to c.a.b.E.b, then prints the stack trace.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorCallback implements c.a.b.w {
    CollectionReportErrorCallback(ChangeBrdsStatusResponseListener changeBrdsStatusResponseListener) {
    }

    @Override
    public void a(c.a.b.B error) {
        try{
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();

        }catch (Exception e){

        }
    }
}

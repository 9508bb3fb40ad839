/*
 * Logs a failed request's message through c.a.b.E.b, then through Log.e with the throwable, then
 * prints the trace.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

class ChangeStatusErrorHandler implements c.a.b.w
{
    ChangeStatusErrorHandler(ReceiptResponseHandler handler) {}

    @Override
    public void a(c.a.b.B error)
    {
        c.a.b.E.b("Error  : ", error.getMessage());
        Log.e("TAG", error.getMessage(), error);
        error.printStackTrace();
    }
}

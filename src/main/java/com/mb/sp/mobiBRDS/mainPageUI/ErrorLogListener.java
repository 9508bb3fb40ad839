/*
 * Passes a failed request's message to c.a.b.E.b and writes it with its stack trace to the Android
 * log under "TAG"; the user sees nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

/**
 * Error handler of the collection SMS sent after a payment on the pack-change payment page. It
 * only logs.
 */
class ErrorLogListener implements c.a.b.w {

    /**
     * The callback argument is not kept.
     */
    ErrorLogListener(CollectionCallback callback) {
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error  : ", error.getMessage());
        Log.e("TAG", error.getMessage(), error);
    }
}

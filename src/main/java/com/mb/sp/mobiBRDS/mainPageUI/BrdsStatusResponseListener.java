/*
 * Holds no state. String.valueOf turns a null reply into the text "null" instead of throwing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

/**
 * Reply to the change-brds-status post of one added pack. The outcome was already announced when
 * the packs were queued, so the reply is only logged. The owner passed in is not kept.
 */
class BrdsStatusResponseListener implements c.a.b.x {

    BrdsStatusResponseListener(StatusUpdateResponseListener statusUpdateResponseListener) {
    }

    @Override
    public void a(Object response) {
        Log.e("res", String.valueOf(response));
    }
}

/*
 * Logs the reply as text and does nothing else; the callback passed to the constructor is not
 * stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import org.json.JSONObject;

/**
 * Reply to the collection SMS sent after a payment on the pack-change payment page. The reply is
 * only logged.
 */
class DetailsResponseListener2 implements c.a.b.x {

    DetailsResponseListener2(CollectionCallback callback) {
    }

    @Override
    public void a(Object response) {
        JSONObject details = (JSONObject) response;
        // String.valueOf prints "null" instead of throwing when the reply is null.
        Log.i("details after response", String.valueOf(details));
    }
}

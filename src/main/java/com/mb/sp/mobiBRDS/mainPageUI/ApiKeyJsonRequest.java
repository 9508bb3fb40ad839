/*
 * Same as its base class except that getHeaders is replaced.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON POST to the payment-request gateway that carries the gateway's API key as a header. The
 * first argument is not kept; the rest go to the base class.
 */
class ApiKeyJsonRequest extends c.a.b.F.l {

    ApiKeyJsonRequest(PaymentRequestClickListener listener, int method, String url, JSONObject body, c.a.b.x responseListener, c.a.b.w errorListener) {
        super(method, url, body, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns only this one header in place of whatever the base class supplies. The map is
        // immutable, so nothing can add to it later.
        return Collections.singletonMap("x-api-key", "YOUR_API_KEY");
    }
}

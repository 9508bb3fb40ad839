/*
 * Overrides nothing; its constructor only forwards method, URL, JSON body and the two callbacks,
 * in that order, to the superclass.
 */
package com.mb.sp.mobiBRDS.new_login;

import org.json.JSONObject;

/**
 * JSON POST that asks the payment gateway for a payment link. The first argument is not kept; the
 * rest go to the base class.
 */
class PaymentLinkRequest extends c.a.b.F.l {

    PaymentLinkRequest(PaymentRequestClickListener listener, int method, String url, JSONObject body, c.a.b.x responseListener, c.a.b.w errorListener) {
        super(method, url, body, responseListener, errorListener);
    }
}

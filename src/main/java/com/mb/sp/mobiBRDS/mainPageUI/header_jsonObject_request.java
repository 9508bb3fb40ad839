/*
 * Adds no behaviour of its own: it overrides nothing, and method, URL, body and both callbacks
 * pass in the same order to the superclass constructor.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import org.json.JSONObject;

/**
 * JSON request to the customer service, sent after a customer's details are edited. The first
 * argument is not kept; the rest go to the base class.
 */
class header_jsonObject_request extends c.a.b.F.l {

    header_jsonObject_request(ManageCustomerResponseHandler owner, int method, String url, JSONObject jsonObject, c.a.b.x responseListener, c.a.b.w errorListener) {
        super(method, url, jsonObject, responseListener, errorListener);
    }
}

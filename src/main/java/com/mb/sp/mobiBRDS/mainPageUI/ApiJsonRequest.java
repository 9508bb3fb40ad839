/*
 * Behaves exactly as c.a.b.F.l built with the same last five arguments; nothing is overridden.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import org.json.JSONObject;

/**
 * JSON request to the customer service, sent after a new customer is created. The first argument
 * is not kept; the rest go to the base class.
 */
class ApiJsonRequest extends c.a.b.F.l {

    ApiJsonRequest(CustomerCreateResponseListener owner, int method, String url, JSONObject jsonObject, c.a.b.x responseListener, c.a.b.w errorListener) {
        super(method, url, jsonObject, responseListener, errorListener);
    }
}

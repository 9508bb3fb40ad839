/*
 * Subclass of c.a.b.F.l whose getHeaders always returns an immutable empty map. The constructor
 * passes the method, URL, body and both listeners straight to the parent.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

class EmptyHeadersRequest extends c.a.b.F.l {
    @Override
    public Map getHeaders() {
        return Collections.emptyMap();
    }

    EmptyHeadersRequest(ModifyPackClickListener3 modifyPackClickListener3, int method, String url, JSONObject jsonObject, c.a.b.x responseListener, c.a.b.w errorListener) {
        super(method, url, jsonObject, responseListener, errorListener);
    }
}

/*
 * Passes the balance reply from the request's listener interface into AddPackRequestHandler.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Handles the reply to the opening balance request: it closes the progress dialog, then
 * AddPackRequestHandler fetches the customer again so the page shows the new balance.
 */
class AddBalanceResponseListener implements Response.Listener<JSONObject> {
    final AddBalanceClickListener owner;

    AddBalanceResponseListener(AddBalanceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("Open Response", String.valueOf(response));
        // There is no try here: if dismiss throws, the exception leaves onResponse and the handler
        // never runs.
        owner.owner.progressDialog.dismiss();
        // A new handler is built for each reply with the same AddBalanceClickListener, and the
        // reply object is passed on unchanged.
        new AddPackRequestHandler(owner).a(response);
    }
}

/*
 * Turns the add-balance reply into a pack request: the reply is logged, then a body with the
 * customer id from the payment fragment's customer record and the stored operatorId and agentId
 * settings is built. That body is posted to the data-fetch URL through the queue that sharedQueue
 * returns for the cache directory. The pack reply goes to CustomerDetailsResponseListener3, bound
 * to the same payment fragment, and errors go to AddPackRequestErrorListener, bound to this
 * handler. The payment fragment is reached through owner.owner and must still be attached for its
 * context to be non-null.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Response listener for the add-balance request. On success it sends a second POST for the
 * customer's allowed packs through the app's one shared request queue.
 */
class AddPackRequestHandler implements c.a.b.x {
    final AddBalanceClickListener owner;

    @Override
    public void a(Object response) {
        JSONObject customerDetailsList = (JSONObject) response;
        // The whole handler runs under this instance's lock, so two replies given to the same
        // handler are processed one after the other.
        synchronized (this) {
            try {
                Log.e("Add baal", customerDetailsList.toString());

                try {

                    // A detached fragment returns a null context, so requireNonNull throws here;
                    // the inner catch logs it and no pack request is built.
                    Context ctx = owner.owner.paymentFragment.getContext();
                    Objects.requireNonNull(ctx);
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(ctx.getCacheDir());
                    JSONObject spinnerRequest = new JSONObject();
                    // getString throws if the customer record has no customerId, which also lands
                    // in the inner catch, and nothing is queued.
                    spinnerRequest.put("customerId", owner.owner.paymentFragment.customer.getString("customerId"));
                    spinnerRequest.put("operatorId", LocalDataStore.getSetting(owner.owner.paymentFragment.getContext(), "operatorId"));
                    Context ctx1 = owner.owner.paymentFragment.getContext();
                    Objects.requireNonNull(ctx1);
                    spinnerRequest.put("agentId", LocalDataStore.getSetting(ctx1, "agentId"));
                    Log.i(" PACKREQUEST", String.valueOf(spinnerRequest));
                    c.a.b.F.l getAllowedPacks = new c.a.b.F.l(
                            Request.Method.POST,
                            ApiUrls.getDataFetchUrl(),
                            spinnerRequest,
                            new CustomerDetailsResponseListener3(owner.owner.paymentFragment),
                            new AddPackRequestErrorListener(this));
                    queue.a(getAllowedPacks);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    AddPackRequestHandler(AddBalanceClickListener owner) {
        this.owner = owner;
    }
}

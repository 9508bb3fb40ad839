/*
 * On click, this reads the active STB packs from the local database, calls copyTempPacksToStb,
 * rereads the active packs and logs all three arrays. It then POSTs the stored sms_lcocode and the
 * customer's vcNumber, sent as smart_card_no, to the existing pack list endpoint. The reply goes
 * to PackSelectionResponseHandler and failures go to CollectionReportErrorListener8, both given
 * this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class ExistingPackListClickListener2 implements View.OnClickListener {

    final c.a.b.v requestQueue;
    final DeletePacksFragment owner;
    final DeletePacksFragment fragment;
    final c.a.b.v queue;

    ExistingPackListClickListener2(DeletePacksFragment deletePacksFragment, c.a.b.v requestQueue) {
        this.owner = deletePacksFragment;
        this.requestQueue = requestQueue;
        this.fragment = deletePacksFragment;
        this.queue = requestQueue;
    }

    @Override
    public void onClick(View v) {

        try {
            Context context = owner.getContext();
            LocalDataStore db = new LocalDataStore(context);
            db.openDatabase();

            JSONArray active_pack = db.getActiveStbPacks();
            JSONArray packs_to_delete = db.copyTempPacksToStb();
            // This is read again after copyTempPacksToStb, so any change that call makes shows up
            // here and not in active_pack.
            JSONArray combine_packs = db.getActiveStbPacks();
            Log.e("active", active_pack.toString());
            Log.e("delete", packs_to_delete.toString());
            Log.e("combine", combine_packs.toString());

            // The database is closed before the request is built, and the network part does not
            // use it.
            db.close();


            // requireNonNull throws if the fragment has no context; the outer catch logs it and
            // nothing is sent.
            File cache = Objects.requireNonNull(owner.getContext()).getCacheDir();
            // The request goes to the queue obtained for the cache directory, not to the queue
            // passed to the constructor.
            c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cache);
            JSONObject post = new JSONObject();
            try {
                post.put("client", "EXAMPLECLIENT");
                post.put("apikey", "YOUR_API_KEY");
                post.put("sms_lcocode", LocalDataStore.getSetting(owner.getContext(), "sms_lcocode"));
                // getString throws if customerInfo lacks vcNumber, and the inner catch then stops
                // the request from being queued.
                post.put("smart_card_no", owner.customerInfo.getString("vcNumber"));

                // Log the request without the API key
                JSONObject loggedPost = new JSONObject(post.toString());
                loggedPost.remove("apikey");
                Log.i(" data", String.valueOf(loggedPost));
                final String existingPacksEndPoint = "https://api.vendor.example/sms_client_service/Service1.svc/existing_packagelist";
                c.a.b.t collectPaymentRequest = new c.a.b.F.l(Request.Method.POST, existingPacksEndPoint, post, new PackSelectionResponseHandler(this), new CollectionReportErrorListener8(this));
                collectPaymentRequest.C(new c.a.b.g(50000, 5, 1.0f));
                requestQueue.a(collectPaymentRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

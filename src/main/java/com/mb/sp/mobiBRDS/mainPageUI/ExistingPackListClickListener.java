/*
 * On a tap, sends the box's smart card number as a POST to the existing package list endpoint,
 * along with the client fields and the stored sms_lcocode setting. The reply goes to
 * PackModifyResponseListener and failures go to CollectionReportErrorListener22. Both are given
 * this click listener, not the fragment, so they reach the page, queue and date fields through its
 * fields.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

/**
 * Apply button of the modify-packs page: it posts the box's smart card number to the existing
 * package list endpoint. PackModifyResponseListener then checks the pack total and sends the change
 * with the start and end dates typed on the page. The page is reached as host, hostFragment,
 * fragment and owner, the queue as requestQueue.
 */
class ExistingPackListClickListener implements View.OnClickListener {
    final ModifyPacksFragment3 fragment;
    final ModifyPacksFragment3 owner;
    final ModifyPacksFragment3 host;
    final ModifyPacksFragment3 hostFragment;
    final c.a.b.v requestQueue;
    final EditText startDateView;
    final EditText startDateText;
    final EditText endDateView;
    final ModifyPacksFragment3 packFragment;
    final c.a.b.v queue;

    /**
     * Every fragment field gets the same fragment and both queue fields the same queue;
     * startDateView and startDateText hold the same start date view, and the end date view is kept
     * only as endDateView.
     */
    ExistingPackListClickListener(ModifyPacksFragment3 fragment, c.a.b.v requestQueue, EditText startDate, EditText endDate) {
        this.queue = requestQueue;
        this.packFragment = fragment;
        this.fragment = fragment;
        this.owner = fragment;
        this.host = fragment;
        this.hostFragment = fragment;
        this.requestQueue = requestQueue;
        this.startDateView = startDate;
        this.startDateText = startDate;
        this.endDateView = endDate;
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject post = new JSONObject();
            post.put("client", "EXAMPLECLIENT");
            post.put("apikey", "YOUR_API_KEY");
            post.put("sms_lcocode", LocalDataStore.getSetting(fragment.getContext(), "sms_lcocode"));
            post.put("smart_card_no", fragment.smartCard());
            // The logged copy drops apikey, so the key never reaches the log while the body that
            // is sent still carries it.
            JSONObject loggedPost = new JSONObject(post.toString());
            loggedPost.remove("apikey");
            Log.i(" data", String.valueOf(loggedPost));
            c.a.b.t request = new c.a.b.F.l(Request.Method.POST, "https://api.vendor.example/sms_client_service/Service1.svc/existing_packagelist", post, new PackModifyResponseListener(this), new CollectionReportErrorListener22(this));
            request.C(new c.a.b.g(50000, 5, 1.0f));
            requestQueue.a(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

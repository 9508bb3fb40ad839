/*
 * On click, requests the package master list for the customer shown in the success fragment. It
 * passes a cache over the cache directory and a network object to a_2.b to get a queue. It then
 * posts customerInfo's customerId with the stored stbId, operatorId, vcNumber, stbNumber and
 * endDate, plus flag "C". The reply goes to PackRequestResponseListener and failures go to
 * CollectionReportErrorHandler, each constructed with this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class PackRequestFragment implements View.OnClickListener {
    final BrdsSuccessFragment fragment;
    final Button firstButton;
    final Button secondButton;
    final ProgressBar progressBar;
    /**
     * The remaining fields alias constructor arguments: successFragment is fragment, contentView
     * and contentLayout are firstButton, collectLaterButton and doneLayout are secondButton, and
     * loadingLayout is progressBar.
     */
    final BrdsSuccessFragment successFragment;
    final Button contentView;
    final Button collectLaterButton;
    final ProgressBar loadingLayout;
    final Button contentLayout;
    final Button doneLayout;

    PackRequestFragment(BrdsSuccessFragment fragment, ProgressBar progressBar, Button firstButton, Button secondButton) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.successFragment = fragment;
        this.contentView = firstButton;
        this.collectLaterButton = secondButton;
        this.loadingLayout = progressBar;
        this.contentLayout = firstButton;
        this.doneLayout = secondButton;
    }

    @Override
    public void onClick(View view) {
        // This runs outside the try, so a detached fragment's NullPointerException propagates out
        // of onClick instead of being printed.
        c.a.b.F.g cache = new c.a.b.F.g(Objects.requireNonNull(fragment.getContext()).getCacheDir(), 0);

        c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());

        // Instantiate the RequestQueue with the cache and network.
        c.a.b.v queue = c.a.a.a.a_2.b(cache, network);
        JSONObject request = new JSONObject();

        try {
            // getString throws if customerInfo lacks customerId; the catch prints it and no
            // request is queued.
            request.put("cust_num", fragment.customerInfo.getString("customerId"));
            request.put("stb_id", LocalDataStore.getSetting(fragment.getContext(), "stbId"));
            request.put("operator_id", LocalDataStore.getSetting(Objects.requireNonNull(fragment.getContext()), "operatorId"));
            request.put("vc_number", LocalDataStore.getSetting(fragment.getContext(), "vcNumber"));
            request.put("stb_number", LocalDataStore.getSetting(fragment.getContext(), "stbNumber"));
            request.put("endDate", LocalDataStore.getSetting(fragment.getContext(), "endDate"));
            request.put("flag", "C");
            Log.i(" data", String.valueOf(request));
            c.a.b.t mJsonObjectRequest = new c.a.b.F.l(Request.Method.POST,
                    "https://api.example/prod/get-package-master-sms", request,
                    new PackRequestResponseListener(this), new CollectionReportErrorHandler(this));
            mJsonObjectRequest.C(new c.a.b.g(60 * 1000, 0, 1f));
            queue.a(mJsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

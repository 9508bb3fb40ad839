/*
 * On click, builds a JSON body from the customer's id, the stored stb, operator, VC number, STB
 * number and end-date settings, and the flag "C". It sends the body as a POST through the shared
 * queue obtained for the context's cache directory. PackStatusResponseListener and
 * PackErrorListener, each built with this listener, receive the outcome.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class PackageMasterClickListener implements View.OnClickListener {
    final BrdsSuccessFragment owner;
    final ProgressBar progressBar;
    final Button actionButton;
    final Button secondButton;
    /**
     * Only four distinct objects back the ten fields: successFragment and fragment are owner,
     * loadingView is progressBar, contentView and retryView are actionButton, and
     * collectLaterButton is secondButton, so code using any alias acts on the same object.
     */
    final BrdsSuccessFragment successFragment;
    final ProgressBar loadingView;
    final Button contentView;
    final Button collectLaterButton;
    final BrdsSuccessFragment fragment;
    final Button retryView;

    PackageMasterClickListener(BrdsSuccessFragment owner, ProgressBar progressBar, Button actionButton, Button secondButton) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.secondButton = secondButton;
        this.successFragment = owner;
        this.loadingView = progressBar;
        this.contentView = actionButton;
        this.collectLaterButton = secondButton;
        this.fragment = owner;
        this.retryView = actionButton;
    }

    @Override
    public void onClick(View view) {
        // requireNonNull throws when the fragment has no context; this happens outside the try, so
        // that failure is not caught here.
        Context loadManager2=Objects.requireNonNull(owner.getContext());
        File cacheDir2=loadManager2.getCacheDir();
        c.a.b.v q=c.a.a.a.a_2.sharedQueue(cacheDir2);


        try {
            JSONObject data = new JSONObject();
            // A customer record without customerId throws, is printed, and no request is sent.
            data.put("cust_num", owner.customerInfo.getString("customerId"));
            data.put("stb_id", LocalDataStore.getSetting(owner.getContext(), "stbId"));
            data.put("operator_id", LocalDataStore.getSetting(Objects.requireNonNull(owner.getContext()), "operatorId"));
            data.put("vc_number",LocalDataStore.getSetting(owner.getContext(),"vcNumber"));
            data.put("stb_number",LocalDataStore.getSetting(owner.getContext(),"stbNumber"));
            data.put("endDate",LocalDataStore.getSetting(owner.getContext(),"endDate"));
            data.put("flag","C");
            Log.i(" data", String.valueOf(data));
            c.a.b.t re = new c.a.b.F.l(Request.Method.POST, "https://gateway.example/prod/get-package-master-sms", data, new PackStatusResponseListener(this), new PackErrorListener(this));
            re.C(new c.a.b.g(60000, 0, 1.0f));
            q.a(re);
        }catch (Exception e8)
        {
            e8.printStackTrace();
        }


    }
}

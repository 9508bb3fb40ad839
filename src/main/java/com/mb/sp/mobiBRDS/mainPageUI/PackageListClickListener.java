/*
 * Starts a request for a customer's existing pack list when clicked, hiding the given layout and
 * showing the progress bar first. Each click creates fresh objects from the context's cache
 * directory. It then sends a POST whose JSON body holds the stored "sms_lcocode" and the
 * customer's "vcNumber". The reply goes to SyncResponseListener and failures go to
 * CollectionReportViewErrorListener. Repeated clicks therefore send separate requests.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class PackageListClickListener implements View.OnClickListener {
    final PaymentCollectionFragment owner;
    final PaymentCollectionFragment fragment;
    /**
     * layout and errorView point to the same LinearLayout, progressBar and progressView to the
     * same ProgressBar, and owner and fragment to the same fragment.
     */
    final LinearLayout layout;
    final ProgressBar progressBar;
    final LinearLayout errorView;
    final ProgressBar progressView;

    PackageListClickListener(PaymentCollectionFragment fragment, LinearLayout linearLayout, ProgressBar pb) {
        this.progressView = pb;
        this.errorView = linearLayout;
        owner = fragment;
        this.fragment = fragment;
       layout = linearLayout;
        progressBar = pb;
    }

    @Override
    public void onClick(View v) {
        // The visibility switch happens before any step that can fail, so an exception below
        // leaves the layout hidden and the progress bar showing.
        layout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Throws NullPointerException if the fragment has no context; this happens outside the
        // try, after the visibility has already changed.
        File cacheDir = Objects.requireNonNull(owner.getContext()).getCacheDir();
        c.a.b.F.g cache = new c.a.b.F.g(cacheDir, 0);
        c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());
//Instantiate the RequestQueue with the cache and network.
        c.a.b.v requestQueue = c.a.a.a.a_2.b(cache, network);
        JSONObject data = new JSONObject();
        try {
            data.put("client", "EXAMPLECLIENT");
            data.put("apikey", "YOUR_API_KEY");
            data.put("sms_lcocode", LocalDataStore.getSetting(owner.getContext(), "sms_lcocode"));
            // getString throws if the customer JSON lacks "vcNumber", and the catch below then
            // ends the click with only a printed stack trace.
            data.put("smart_card_no", owner.customer.getString("vcNumber"));
            // The API key is left out of the logged request
            JSONObject loggedData = new JSONObject(data.toString());
            loggedData.remove("apikey");
            Log.i(" data", String.valueOf(loggedData));

            c.a.b.t packagesJsonReq = new c.a.b.F.l(Request.Method.POST, "https://api.billing.example/sms_client_service/Service1.svc/existing_packagelist", data, new SyncResponseListener(this)::onResponse, new CollectionReportViewErrorListener(this));
            packagesJsonReq.C( new c.a.b.g(
                    60000,
                    0,
                    1.0F));

            requestQueue.a(packagesJsonReq);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Holds the payment fragment, a layout and a progress bar, and on click swaps the layout for the
 * progress bar and queues the salt request. Several fields are aliases: fragment and owner point
 * to the same fragment, linerLayout, layout and firstView to the same layout, and progressBar and
 * secondView to the same bar. SaltResponseListener and PaymentLinkErrorListener receive this
 * instance, so they can reach the fragment and both views through any of these fields.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

/**
 * On click, hides the layout, shows the progress bar and posts the operatorId to the salt
 * endpoint. SaltResponseListener handles the response and PaymentLinkErrorListener handles errors.
 */
class SaltRequestClickListener implements View.OnClickListener {
    /**
     * All seven fields are assigned in the constructor from only three arguments.
     */
    final PaymentCollectionFragment fragment;
    final LinearLayout linerLayout;
    final ProgressBar progressBar;
    final PaymentCollectionFragment owner;
    final LinearLayout layout;
    final LinearLayout firstView;
    final ProgressBar secondView;

    SaltRequestClickListener(PaymentCollectionFragment fragment, LinearLayout linerLayout, ProgressBar progressBar) {
        this.layout = linerLayout;
        this.owner = fragment;
        this.fragment = fragment;
        this.linerLayout = linerLayout;
        this.progressBar = progressBar;
        this.firstView = linerLayout;
        this.secondView = progressBar;
    }

    @Override
    public void onClick(View view) {
        try {
            // 8 is View.GONE and 0 is View.VISIBLE; the views change before any network work, so
            // they stay in this loading state if a later step throws.
            this.linerLayout.setVisibility(8);
            this.progressBar.setVisibility(0);
            Context context = this.fragment.getContext();
            // A detached fragment makes this throw; the outer catch prints it and no request is
            // sent.
            Objects.requireNonNull(context);
            File cacheDir = context.getCacheDir();
            // The request goes through the app's one shared queue.
            RequestQueue queue = c.a.a.a.a_2.sharedQueue(cacheDir);

            try {
                JSONObject data = new JSONObject();
                data.put("operatorId", LocalDataStore.getSetting(this.fragment.getContext(), "operatorId"));
                Log.e("Salt Request", data.toString());
                // The response goes to SaltResponseListener and errors go to
                // PaymentLinkErrorListener, each built around this click listener.
                JsonObjectRequest request = new c.a.b.F.l(Request.Method.POST, "https://salt-api.example/prod/get-salt-api-key-tnp", data, new SaltResponseListener( this), new PaymentLinkErrorListener( this));
                // Allows 30000 ms per attempt and one retry.
                DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0F);
                request.setRetryPolicy(policy);
                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

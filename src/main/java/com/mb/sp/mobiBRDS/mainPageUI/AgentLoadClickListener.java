/*
 * Handles a click on the settings screen by sending two POST requests. The first, for all packs
 * under the stored operator, is sent only while the fragment has an activity, and it swaps the
 * text and image for the progress bar. The second asks for the area and agent list for the stored
 * operator and agent. Results and failures go to listener objects built around this instance,
 * which lets them reach the fragment and the three views.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class AgentLoadClickListener implements View.OnClickListener {
    final TextView textView;
    final ProgressBar progressBar;
    final ImageView imageView;
    final SettingsFragment settingsFragment;

    @Override
    public void onClick(View view) {

        try {
            // The progress display and the all-packs request happen only when getActivity() is non-null. The
            // area request below is attempted either way.
            if (settingsFragment.getActivity()!=null) {
                // The image and text are hidden here, and nothing in this class makes them visible
                // again.
                progressBar.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                // The request goes through the app's one shared queue, as does the area request
                // below.
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(settingsFragment.getContext()).getCacheDir());
                JSONObject jsonObject = new JSONObject();
                try {
                    // If getSetting yields null, org.json's put removes the key, and the body is
                    // then sent without operatorId.
                    jsonObject.put("operatorId", LocalDataStore.getSetting(settingsFragment.getContext(), "operatorId"));
                    // The response side is a method reference to onResponse, so the request holds
                    // a lambda rather than the AllPacksResponseListener instance.
                    c.a.b.F.l allPackRequest = new c.a.b.F.l(Request.Method.POST, "https://service-one.example/prod/mobile-all-packs", jsonObject, new AllPacksResponseListener(AgentLoadClickListener.this)::onResponse, new ReportErrorToastListener2(AgentLoadClickListener.this));
                    requestQueue.a(allPackRequest);
                } catch (JSONException | IndexOutOfBoundsException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // If getActivity() returned null, requireNonNull below throws after the area request has been
            // built but before it is queued. The outer catch then swallows it, so nothing is sent.
            final JSONObject areaIdRequestJsonObject = new JSONObject();
            try {
                areaIdRequestJsonObject.put("operatorId", LocalDataStore.getSetting(settingsFragment.getContext(), "operatorId"));
                areaIdRequestJsonObject.put("agentId", LocalDataStore.getSetting(settingsFragment.getContext(), "agentId"));
                Log.i("details for get Agent", String.valueOf(areaIdRequestJsonObject));
                c.a.b.F.l areaIdRequest = new c.a.b.F.l(Request.Method.POST, "https://service-one.example/prod/get-area-and-agent-list", areaIdRequestJsonObject, new MasterSyncResponseListener(AgentLoadClickListener.this), new RegisterCustomerErrorListener4(AgentLoadClickListener.this));
                // This uses the application context's cache directory, which is the same directory
                // the fragment context returned above.
                File cacheDir1 = Objects.requireNonNull(settingsFragment.getActivity()).getApplicationContext().getCacheDir();
                c.a.b.v requestQueue2 = c.a.a.a.a_2.sharedQueue(cacheDir1);
                requestQueue2.a(areaIdRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e)
        {
            // This catches whatever escapes the inner handlers, including the null-context case
            // noted above, so a click never throws out of onClick.
            e.printStackTrace();
        }
    }

    AgentLoadClickListener(SettingsFragment settingsFragment, ProgressBar progressBar, ImageView imageView, TextView textView) {
        this.settingsFragment = settingsFragment;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.textView = textView;
    }
}

/*
 * On a click, this puts the given views into a loading state and posts the stored agent id to the
 * down-sync URL. The outcome goes to SyncResponseListener2 and DownSyncErrorListener, which both
 * receive this listener and so can reach its fragment and views. The click handler only starts the
 * request and never restores the image and text views itself.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class AgentRequestClickListener implements View.OnClickListener {

    final SettingsFragment settingsFragment;
    final ProgressBar progressBar;
    final ImageView imgView;
    final TextView txtView;
    final SettingsFragment owner;
    final ImageView imageView;
    final TextView textView;


    /**
     * The fragment and the two views are each stored under two field names holding the same
     * references, so either name gives the same object.
     */
    AgentRequestClickListener(SettingsFragment settingsFragment, ProgressBar downsyncPBar, ImageView imgView, TextView txtView) {
        this.textView = txtView;
        this.imageView = imgView;
        this.owner = settingsFragment;
        this.settingsFragment = settingsFragment;
        this.progressBar = downsyncPBar;
        this.imgView = imgView;
        this.txtView = txtView;

    }


    @Override
    public void onClick(View view) {
        // When getActivity() returns null, nothing happens at all, not even the progress bar.
        if (settingsFragment.getActivity() != null) {
            JSONObject requestToAgentId = new JSONObject();
            c.a.b.v DowsyncRequestQueue;


            // The progress bar is shown and the image and text are hidden before the body or
            // request is built. If either step throws, the outer catch only prints the trace and
            // the loading state stays on screen.
            progressBar.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.GONE);
            txtView.setVisibility(View.GONE);
            try {
                // The body has a single field, "agentId", filled from the locally stored setting
                // of that name.
                requestToAgentId.put("agentId", LocalDataStore.getSetting(settingsFragment.getContext(), "agentId"));

                c.a.b.F.l jsonObjReq = new c.a.b.F.l(Request.Method.POST,
                        ApiUrls.getDownSyncUrl(),
                        requestToAgentId,
                        new SyncResponseListener2(this),
                        new DownSyncErrorListener(this)
                );

                try {
                    // The request goes through the app's one shared queue. A failure while getting it or
                    // sending is dropped silently, and the views stay as set above.
                    DowsyncRequestQueue = c.a.a.a.a_2.sharedQueue(settingsFragment.context.getCacheDir());
                    DowsyncRequestQueue.a(jsonObjReq);
                } catch (Exception ignored) {
                }

            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }
}

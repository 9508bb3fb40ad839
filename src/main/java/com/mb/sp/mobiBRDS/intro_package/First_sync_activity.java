/*
 * Shows the progress bar, then builds a POST c.a.b.F.l to the down sync URL with the stored
 * agentId and passes it to the object from sharedQueue. The packs, areas and agents fields are
 * filled later by PacksResponseListener and AreaAgentResponseListener, which reach this activity
 * through their parents.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class First_sync_activity extends androidx.appcompat.app.AppCompatActivity {
    JSONArray packs,areas,agents;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_sync_activity);
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.progress_circular3);
        JSONObject customerId = new JSONObject();
        c.a.b.F.l request;
        progressBar.setVisibility(View.VISIBLE);
        try {
            customerId.put("agentId", LocalDataStore.getSetting(getApplicationContext(), "agentId"));
            request = new c.a.b.F.l(Request.Method.POST, ApiUrls.getDownSyncUrl(),customerId,new DownSyncResponseListener(this,progressBar),new DownSyncErrorListener(First_sync_activity.this));

        } catch (Exception e) {
            e.printStackTrace();
            // If building the body or request throws, onCreate returns here with the progress bar
            // still visible and nothing passed to the queue.
            return;
        }

        try {
            c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(getCacheDir());
            requestQueue.a(request);
        }
        catch(Exception ignored)
        {}

    }
}

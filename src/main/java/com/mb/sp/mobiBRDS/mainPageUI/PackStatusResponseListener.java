/*
 * Handles the reply to PackageMasterClickListener's request. When the first data entry's
 * p_out_mssg_flg is "S", it posts a follow-up request for the customer and shows the owner's
 * buttons again. The follow-up body combines customerId from the owner fragment's customerInfo
 * with the stored operatorId and agentId settings, and its reply and error go to
 * CustomerDetailsResponseHandler and CollectionReportErrorHandler7. Any other flag, or a reply
 * without that structure, is only logged.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class PackStatusResponseListener implements Response.Listener {

    final PackageMasterClickListener owner;

    @Override
    public void onResponse(Object response)
    {
        JSONObject psr = (JSONObject)response;
        synchronized (this) {
            try {
                Log.e("res", psr.toString());

                // Only the first element of data is checked; an empty array or a missing key
                // throws a JSONException, which the outer catch logs.
                if (psr.getJSONArray("data").getJSONObject(0).getString("p_out_mssg_flg").equals("S")) {

                    try {

                        // owner.owner supplies both the context used for the cache directory and
                        // settings and the customerInfo JSON read below.
                        File cacheDir = Objects.requireNonNull(owner.owner.getContext()).getCacheDir();
                        RequestQueue queue = c.a.a.a.a_2.sharedQueue(cacheDir);

                        JSONObject psrRequestData = new JSONObject();
                        psrRequestData.put("customerId", owner.owner.customerInfo.getString("customerId"));
                        psrRequestData.put("operatorId", LocalDataStore.getSetting(owner.owner.getContext(), "operatorId"));
                        psrRequestData.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.getContext()), "agentId"));
                        Log.i(" PACKREQUEST", String.valueOf(psrRequestData));
                        Request psrRequest = new c.a.b.F.l(Request.Method.POST, ApiUrls.getDataFetchUrl(), psrRequestData, new CustomerDetailsResponseHandler(this), new CollectionReportErrorHandler7(this));

                        queue.add(psrRequest);
                        // The progress bar is hidden and the buttons are shown only after the
                        // follow-up is queued; if the flag is not "S" or anything above throws,
                        // they stay as they were.
                        owner.progressBar.setVisibility(View.GONE);
                        owner.actionButton.setVisibility(View.VISIBLE);
                        owner.secondButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    PackStatusResponseListener(PackageMasterClickListener owner){

        this.owner = owner;
    }
}

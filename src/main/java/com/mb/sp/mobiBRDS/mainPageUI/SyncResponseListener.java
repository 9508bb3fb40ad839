/*
 * Handles the reply to a pack sync request started from PackageListClickListener. A status of "0"
 * turns the returned packages into a channel list, reads the expiry date from the Basic package,
 * and POSTs the customer, operator and agent ids together with these fields to the sync data
 * endpoint. PackImportResponseListener and SyncErrorListener, each given this listener, handle
 * that second request. Any other status shows err_message in a dialog. Either way the host's
 * layout is shown again, its progress bar hidden, and the status saved as the "r_code" setting.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class SyncResponseListener implements Response.Listener {
    /**
     * host and parent are the same PackageListClickListener.
     */
    final PackageListClickListener host;
    final PackageListClickListener parent;

    public void onResponse(Object response) {
        JSONObject responseObj = (JSONObject)response;
        synchronized(this) {
            JSONObject myData;
            try {
                // Both keys are required; a missing one jumps to the outer catch, which skips the
                // layout reset and the "r_code" save, so the progress bar stays visible.
                String errMessage = responseObj.getString("err_message");
                String status = responseObj.getString("status");
                Log.e("msg", responseObj.toString());
                myData = new JSONObject();
                myData.put("customerId", host.owner.customerDetails.getString("customerId"));
                myData.put("operatorId", LocalDataStore.getSetting(host.owner.getContext(), "operatorId"));
                Context context = host.owner.getContext();
                Objects.requireNonNull(context);
                myData.put("agentId", LocalDataStore.getSetting(context, "agentId"));
                if (status.equals("0")) {
                    JSONArray arrayData = responseObj.getJSONArray("data");
                    JSONObject obj_array = new JSONObject();
                    JSONArray array = new JSONArray();

                    for(int i = 0; i < arrayData.length(); ++i) {
                        JSONObject PackObj = arrayData.getJSONObject(i);
                        // Each Basic package overwrites expiry_date, so when there are several,
                        // the last one in the array wins.
                        if (PackObj.getString("package_cat").equals("Basic")) {
                            Log.e("brds_end_date", PackObj.getString("end_date"));
                            SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yy");
                            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // end_date is read as month/day/two-digit-year and rewritten as ISO,
                            // for example "03/15/24" to "2024-03-15"; a date that does not parse
                            // throws to the outer catch and no sync request is sent.
                            Date inputDate = myFormat.parse(PackObj.getString("end_date"));
                            String strDate = outputFormat.format(inputDate);
                            Log.e("output", outputFormat.format(inputDate));
                            myData.put("expiry_date", strDate);
                        }

                        PackObj = arrayData.getJSONObject(i);
                        obj_array = new JSONObject();
                        obj_array.put("channel_id", PackObj.getString("package_id"));
                        obj_array.put("channel_name", PackObj.getString("package_name"));
                        obj_array.put("price", PackObj.getString("renewal_mrp"));
                        // Categories map to the pack types the modify screen uses: Basic becomes
                        // "Base Pack FTA", Alacarte becomes "Pay Channel", and every other
                        // category becomes "MSO Bouquet".
                        obj_array.put("type", PackObj.getString("package_cat").equals("Basic") ? "Base Pack FTA" : (PackObj.getString("package_cat").equals("Alacarte") ? "Pay Channel" : "MSO Bouquet"));
                        array.put(obj_array);
                        Log.e("Channel", obj_array.toString());
                        // The same array is put back on every pass, so channel_info ends up with
                        // every package, and it is left out when "data" is empty.
                        myData.put("channel_info", array);
                    }

                    Log.e("myData", myData.toString());

                    try {
                        Context cacheContext = host.owner.getContext();
                        Objects.requireNonNull(cacheContext);
                        File cacheDir = cacheContext.getCacheDir();
                        RequestQueue requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                        requestQueue.add(new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/nxt_sync_data", myData, new PackImportResponseListener(this), new SyncErrorListener(this)));
                    } catch (Exception e) {
                        // If the request cannot be queued, the layout is restored here; the same
                        // reset then runs again after the branch.
                        this.host.layout.setVisibility(View.VISIBLE);
                        this.host.progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    // On a non-zero status nothing is sent to the server, and the dialog's only
                    // button is handled by PaymentCollectionClickListener.
                    new AlertDialog.Builder(this.host.owner.getActivity()).setTitle("Error").setMessage(errMessage).setCancelable(false).setPositiveButton("Okay", new PaymentCollectionClickListener(this)).show();
                }

                this.host.layout.setVisibility(View.VISIBLE);
                this.host.progressBar.setVisibility(View.GONE);
                // The raw status is saved whatever its value, so "r_code" records the last sync
                // outcome.
                LocalDataStore.saveSetting(this.host.owner.getContext(), "r_code", status);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    SyncResponseListener(PackageListClickListener pckListClickList) {
        this.host = pckListClickList;
        this.parent = pckListClickList;
    }
}

/*
 * Acts on the JSON reply passed to a according to its "status" field. On "5" it saves the
 * fragment's STB details as settings and replaces the customer container with StbDetailsFragment
 * when several comma-separated STBs are present, or with ModifyPacksFragment3 for one STB. On any
 * other status it turns the reply's "data" packages into a channel_info array, adds the expiry
 * date and the customer, operator and agent ids, and posts the result with
 * ModifyStbResponseListener and BrdsSyncErrorListener as handlers. The status is then stored as
 * "r_code". Any exception dismisses the dialog and shows a retry toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class BrdsSyncResponseListener implements c.a.b.x {
    /**
     * Gives access to the fragment whose customer and stbInfo JSON objects are read throughout a,
     * so both must be filled before a reply arrives.
     */
    final EditPackClickListener owner;
    /**
     * Shown by the caller while the request runs and dismissed on every path out of a, including
     * the catch block.
     */
    final ProgressDialog progressDialog;

    BrdsSyncResponseListener(EditPackClickListener editPackClickListener, ProgressDialog progressDialog) {
        this.owner = editPackClickListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Object object) {
        JSONObject refresh_response = (JSONObject) object;
        // Serialises concurrent replies on this listener instance only.
        synchronized (this) {
            try {
                // Read only so that a reply without "err_message" throws JSONException here,
                // sending the whole reply to the catch block and its toast.
                refresh_response.getString("err_message");
                String statusCode = refresh_response.getString("status");
                Log.e("msg", refresh_response.toString());

                // Built before the status check but sent only in the non-"5" branch. getSetting
                // supplies the stored operator and agent ids.
                JSONObject syncRequest = new JSONObject();
                syncRequest.put("customerId", this.owner.fragment.customer.getString("customerId"));
                syncRequest.put("operatorId", LocalDataStore.getSetting(this.owner.fragment.getContext(), "operatorId"));
                Context context = this.owner.fragment.getContext();
                // A detached fragment throws here and lands in the outer catch, where the null
                // check skips the toast.
                Objects.requireNonNull(context);
                syncRequest.put("agentId", LocalDataStore.getSetting(context, "agentId"));
                // Status "5" goes straight to the next screen and makes no sync call.
                if (statusCode.equals("5")) {
                    this.progressDialog.dismiss();
                    LocalDataStore.saveSetting(this.owner.fragment.getContext(), "status", this.owner.fragment.stbInfo.getString("status"));
                    String stbNumber = this.owner.fragment.stbInfo.getString("stbNumber");
                    String vcNumber = this.owner.fragment.stbInfo.getString("vcNumber");
                    String stbId = this.owner.fragment.stbInfo.getString("stb_ID");
                    int containerId;
                    // Several STBs (comma separated) open the STB check screen, a single one goes straight to pack modification
                    if (stbNumber.contains(",") && vcNumber.contains(",") && stbId.contains(",")) {
                        // Example: stbNumber "A1,A2", vcNumber "V1,V2" and stb_ID "7,8" take this
                        // branch and store flag "M" with fun "modify". A comma in only one or two
                        // of the three fields sends the reply to the single-STB branch instead.
                        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "flag", "M");
                        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "vcNumber", this.owner.fragment.stbInfo.getString("vcNumber"));
                        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "stbNumber", this.owner.fragment.stbInfo.getString("stbNumber"));
                        // Navigation errors here are only printed, so the code after the branch
                        // still dismisses the dialog and stores r_code.
                        try {
                            LocalDataStore.saveSetting(this.owner.fragment.getContext(), "fun", "modify");
                            LocalDataStore.saveSetting(this.owner.fragment.getContext(), "fetch", "Y");
                            androidx.fragment.app.FragmentActivity activity = this.owner.fragment.getActivity();
                            Objects.requireNonNull(activity);
                            androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                            containerId = R.id.main_activity_customer_fragment;
                            JSONObject customer = this.owner.fragment.customer;
                            // Replacing the customer container removes its current fragment. The
                            // tag "check_stb" names the new one in the fragment manager.
                            transaction.replace(containerId, new StbDetailsFragment(customer), "check_stb");
                            transaction.commit();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        // In the single-STB case, flag "S" and the stb_ID are stored instead of
                        // the "fun" setting.
                        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "flag", "S");
                        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "fetch", "Y");
                        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "stbId", this.owner.fragment.stbInfo.getString("stb_ID"));
                        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "vcNumber", this.owner.fragment.stbInfo.getString("vcNumber"));
                        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "stbNumber", this.owner.fragment.stbInfo.getString("stbNumber"));
                        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "vcNumber", this.owner.fragment.stbInfo.getString("vcNumber"));
                        androidx.fragment.app.FragmentActivity activity = this.owner.fragment.getActivity();
                        Objects.requireNonNull(activity);
                        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        containerId = R.id.main_activity_customer_fragment;
                        JSONObject customer = this.owner.fragment.customer;
                        transaction.replace(containerId, new ModifyPacksFragment3(customer), "ModifyPacksPage");
                        transaction.commit();
                    }
                } else {
                    // Each package in "data" becomes one channel_info entry. If "data" is missing
                    // or is not an array, the catch block shows the toast.
                    JSONArray packages = refresh_response.getJSONArray("data");
                    JSONObject packageJson = new JSONObject();
                    JSONArray channels = new JSONArray();
                    for (int i = 0; i < packages.length(); i++) {
                        String channelType;
                        packageJson = packages.getJSONObject(i);
                        // Only "Basic" packages set expiry_date. With several Basic packages the
                        // last one wins, because put overwrites the key.
                        if (packageJson.getString("package_cat").equals("Basic")) {
                            Log.e("brds_end_date", packageJson.getString("end_date"));
                            // Converts end_date from month/day/two-digit-year form to
                            // year-month-day. An unparsable value throws ParseException and aborts
                            // the whole reply into the catch.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy");
                            DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                            Date endDate = simpleDateFormat.parse(packageJson.getString("end_date"));
                            Log.e("output", simpleDateFormat2.format(endDate));
                            syncRequest.put("expiry_date", simpleDateFormat2.format(endDate));
                        }
                        packageJson = packages.getJSONObject(i);
                        // package_id becomes channel_id, package_name becomes channel_name and
                        // renewal_mrp becomes price, all copied as strings.
                        JSONObject channel = new JSONObject();
                        channel.put("channel_id", packageJson.getString("package_id"));
                        channel.put("channel_name", packageJson.getString("package_name"));
                        channel.put("price", packageJson.getString("renewal_mrp"));
                        // "Basic" maps to "Base Pack FTA" and "Alacarte" to "Pay Channel". Every
                        // other category, including an unknown one, maps to "MSO Bouquet".
                        if (packageJson.getString("package_cat").equals("Basic")) {
                            channelType = "Base Pack FTA";
                        } else {
                            channelType = packageJson.getString("package_cat").equals("Alacarte") ? "Pay Channel" : "MSO Bouquet";
                        }
                        channel.put("type", channelType);
                        channels.put(channel);
                        Log.e("Channel", channel.toString());
                        // Putting the same array again on each pass leaves one channel_info entry
                        // that holds all channels. The key is absent only when "data" is empty.
                        syncRequest.put("channel_info", channels);
                    }
                    Log.e("myData", syncRequest.toString());
                    try {
                        Context cacheContext = this.owner.fragment.getContext();
                        Objects.requireNonNull(cacheContext);
                        // Needs an attached fragment for the cache directory. A failure while
                        // building or queuing the request dismisses the dialog and is only
                        // printed.
                        c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheContext.getCacheDir());
                        // Both handlers receive this listener, and BrdsSyncErrorListener uses it
                        // to dismiss progressDialog.
                        requestQueue.a(new c.a.b.F.l(Request.Method.POST, "https://brds-api.example/prod/nxt_sync_data", syncRequest, new ModifyStbResponseListener(this), new BrdsSyncErrorListener(this)));
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
                progressDialog.dismiss();
                // r_code records this reply's status whichever branch ran.
                LocalDataStore.saveSetting(this.owner.fragment.getContext(), "r_code", statusCode);
            } catch (Exception e2) {
                // JSON, date-parse and null-context failures all end here.
                e2.printStackTrace();
                progressDialog.dismiss();
                Context errorContext = this.owner.fragment.getContext();
                if (errorContext != null) {
                    Toast.makeText(errorContext, "Request couldn't be processed. Please try after some time.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

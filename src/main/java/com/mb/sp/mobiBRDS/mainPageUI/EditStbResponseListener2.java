/*
 * Handles the reply to a pack activation request. A status of "0" leads to a second POST that
 * records the stb as Active, built from stored settings and the customer's id; any other status
 * shows the reply's err_message in a dialog. The reply's status and message are passed on to
 * ExistingPackageListResponseListener, which receives the result of that second request.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class EditStbResponseListener2 implements c.a.b.x {
    final PackActivationListener owner;
    final JSONObject params;
    final JSONArray channels;
    final PackActivationListener outer;
    final PackActivationListener confirmation;
    final JSONObject pack;


    @Override
    public void a(Object response) {
        JSONObject Channels_list = (JSONObject) response;
        // Locks only this listener instance, so it orders calls on the same object and nothing
        // else.
        synchronized (this)
        {
            try {
                Log.e("re_res",Channels_list.toString());
                // Both keys must be present. A missing one throws JSONException, which is caught
                // below, so neither the follow-up request nor the error dialog appears.
                String message=Channels_list.getString("err_message");
                String current_status=Channels_list.getString("status");
                // The status is compared as text, so only exactly "0" counts as success.
                if(current_status.equals("0")) {
                    JSONObject channel_params = new JSONObject();

                    // requireNonNull throws when the fragment has no context. The exception is
                    // caught below and no request is sent.
                    channel_params.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(owner.parent.parent.parent.parent.fragment.getContext()), "agentId"));
                    channel_params.put("customer_num", owner.owner.owner.owner.owner.owner.customerJson.getString("customerId"));
                    channel_params.put("operator_id", LocalDataStore.getSetting(Objects.requireNonNull(owner.parent.parent.parent.parent.fragment.getContext()), "operatorId"));
                    channel_params.put("vc_number", LocalDataStore.getSetting(owner.parent.parent.parent.parent.fragment.getContext(), "vcNumber"));
                    channel_params.put("stb_number", LocalDataStore.getSetting(owner.parent.parent.parent.parent.fragment.getContext(), "stbNumber"));
                    channel_params.put("status", "Active");
                    channel_params.put("stb_id", LocalDataStore.getSetting(owner.parent.parent.parent.parent.fragment.getContext(), "stbId"));
                    // flag "S" and status "Active" are fixed for every request made here, whatever
                    // the reply contained.
                    channel_params.put("flag", "S");

                    Log.i(" data", String.valueOf(channel_params));
                    Toast.makeText(owner.parent.parent.parent.parent.fragment.getContext(), "Please wait", Toast.LENGTH_LONG).show();

                    String edit_stb = "https://api.example/prod/mobile-edit-stb-info";

                    c.a.b.F.l edit_stb_channel = new c.a.b.F.l(Request.Method.POST, edit_stb, channel_params, new ExistingPackageListResponseListener(this, current_status, message), new StbEditErrorListener2(this));


                    Context context = owner.parent.parent.parent.parent.fragment.getContext();
                    Objects.requireNonNull(context);
                    File cacheDirectory = context.getCacheDir();
                    // The request is handed to the queue returned by sharedQueue for this cache
                    // directory, rather than building a cache and network per call as
                    // DeactivateDialogClickListener does.
                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDirectory);
                    requestQueue.a(edit_stb_channel);
                }
                else
                {
                    androidx.fragment.app.FragmentActivity activity=owner.parent.parent.parent.parent.fragment.getActivity();
                    // The error dialog cannot be cancelled by touching outside; only its Okay
                    // button, handled by NoOpDialogClickListenerTwo, closes it.
                    new AlertDialog.Builder(activity)
                            // Title of Alert Dialogue
                            .setTitle("Error")
                            // Message of Alert Dialogue
                            .setMessage(Channels_list.getString("err_message"))
                            // Not cancelable by touching outside
                            .setCancelable(false)
                            // Message of Positive
                            .setPositiveButton("Okay", new NoOpDialogClickListenerTwo(this))
                            // Display the alert
                            .show();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }


    }

    /**
     * pack aliases params, and outer and confirmation alias owner, so they always refer to the
     * same objects.
     */
    EditStbResponseListener2(PackActivationListener owner, JSONObject params, JSONArray channels) {
        this.outer = owner;
        this.owner = owner;
        this.params = params;
        this.channels = channels;
        this.confirmation = owner;
        this.pack = params;
    }


}

/*
 * Runs inside this object's lock. Every value it needs is reached through
 * deactivateDialogClickListener: the fragment at outer.outer.fragment, the dialog context at
 * outer.outer.context, and the VC and STB text inputs at outer. Agent and operator IDs come from
 * saved settings. Replies to the follow-up call go to MobileDataFetchResponseListener and its
 * errors to StbEditErrorListener, each built with this listener. Any exception is printed and
 * dropped, so no dialog or toast reports it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

/**
 * On status "0" (the card is deactivated), sends an edit-STB request with flag S built from the
 * form. Any other status shows err_message in a dialog.
 */
class StbEditResponseListener implements c.a.b.x {
    final DeactivateDialogClickListener deactivateDialogClickListener;
    final DeactivateDialogClickListener source;
    final DeactivateDialogClickListener fragment;

    StbEditResponseListener(DeactivateDialogClickListener listener) {
        this.fragment = listener;
        deactivateDialogClickListener = listener;
        source = listener;
    }

    @Override
    public void a(Object res) {

        JSONObject response = (JSONObject) res;

        synchronized (this) {

            try {
                // err_message is read before the status check, so a reply without it throws and
                // neither branch runs, even on success.
                String err_message = response.getString("err_message");
                // Only the exact string "0" (the card service's success) goes ahead.
                if (response.getString("status").equals("0")) {

                    // customer_num and stb_id come from the fragment's customerData and stbData
                    // JSON, so either key missing throws before anything is sent.
                    JSONObject data = new JSONObject();
                    data.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(deactivateDialogClickListener.outer.outer.fragment.getContext()), "agentId"));
                    data.put("customer_num", (deactivateDialogClickListener.outer.outer.fragment.customerData.getString("customerId")));
                    data.put("operator_id", LocalDataStore.getSetting(Objects.requireNonNull(deactivateDialogClickListener.outer.outer.fragment.getContext()), "operatorId"));
                    data.put("vc_number", deactivateDialogClickListener.outer.vcNumberInput.getText().toString());
                    data.put("stb_number", deactivateDialogClickListener.outer.stbNumberInput.getText().toString());

                    // This status is the fragment's publicText, not the status field of the reply
                    // being handled.
                    data.put("status", deactivateDialogClickListener.outer.outer.fragment.publicText);
                    data.put("stb_id", deactivateDialogClickListener.outer.outer.fragment.stbData.getString("stb_ID"));
                    data.put("flag", "S");
                    Log.i(" data", String.valueOf(data));
                    // The toast shows before the call is built and queued, so if a later step
                    // throws, the user sees please-wait with nothing sent.
                    Toast.makeText(deactivateDialogClickListener.outer.outer.fragment.getContext(), "Please wait", Toast.LENGTH_LONG).show();
                    c.a.b.F.l packageRequest = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/mobile-edit-stb-info", data, new MobileDataFetchResponseListener(StbEditResponseListener.this), new StbEditErrorListener(StbEditResponseListener.this));
                    File cacheDir = Objects.requireNonNull(deactivateDialogClickListener.outer.outer.fragment.getContext()).getCacheDir();
                    // The request goes through the app's one shared queue.
                    c.a.b.v packageRequestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                    packageRequestQueue.a(packageRequest);
                } else {
                    // The error dialog is built with the context stored at outer.outer, not with
                    // the fragment's getContext().
                    AlertDialog.Builder alert = null;
                    alert = new AlertDialog.Builder(deactivateDialogClickListener.outer.outer.context);

                    // The dialog can't be cancelled, so the Okay button, handled by
                    // NoOpDialogClickListener10, is the way to close it.
                    alert.setTitle("Error")
                            .setMessage(err_message)
                            .setCancelable(false)
                            .setPositiveButton("Okay", new NoOpDialogClickListener10(StbEditResponseListener.this)).show();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    }
}

/*
 * Counts successful replies while renewing an STB's channels. Each reply increments count on the
 * fragment twelve owner links up. When count equals the length of channels, a non-cancelable "STB
 * Renewed Successfully." dialog opens whose OK button is handled by
 * ModifyPacksDialogClickListener. Every reply also shows a toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

class StbRenewSuccessListener implements c.a.b.x {

    final ChangeStatusResponseListener owner;

    StbRenewSuccessListener(ChangeStatusResponseListener listener) {
        this.owner = listener;
    }

    @Override
    public void a(Object response) {

        final JSONObject obj = (JSONObject) response;

        synchronized (this) {
            try {
                // count is shared on the fragment and has to start at zero for each renewal batch
                // so that the comparison below can match.
                owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.count++;


                Context context;
                String text;
                // With four channels, replies one to three give the processing toast and the
                // fourth gives the dialog; equality means a count past the length shows neither
                // dialog nor success text.
                if (owner.owner.owner.owner.owner.owner.owner.channels.length() == owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.count) {
                    new AlertDialog.Builder(owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getActivity()).setTitle("Success")
                            .setMessage("STB Renewed Successfully.")
                            .setCancelable(false)
                            .setNegativeButton("OK", new ModifyPacksDialogClickListener(this)).show();
                    context = owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getContext();
                    text = "Your Request Was  Successfully Submitted...";
                } else {
                    context = owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getContext();
                    text = "Your Request is Processing Please Wait...";
                }
                // The toast shows alongside the dialog on the last reply.
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

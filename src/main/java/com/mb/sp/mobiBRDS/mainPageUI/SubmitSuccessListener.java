/*
 * Tracks the delete-packs batch through the page's shared packCount, so only the reply that
 * completes the batch leads on.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Handles the status reply for one removed pack. It counts the reply on the delete-packs page;
 * the reply that brings the count to the number of packs sent shows the success dialog, whose
 * button leads back to the payment page. Earlier replies show a "processing" toast.
 */
class SubmitSuccessListener implements c.a.b.x {
    final RetryStatusChangeResponseListener owner;

    SubmitSuccessListener(RetryStatusChangeResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject reply = (JSONObject) response;
        synchronized (this) {
            try {
                Log.e("res", reply.toString());
                // The delete-packs page is reached through the owner chain, and its counter is
                // shared by every reply.
                DeletePacksFragment page = owner.owner.parent.caller.parent.parent.fragment;
                // The count rises before the check. With 2 packs sent, the first reply shows the
                // processing toast and the second opens the dialog.
                page.packCount++;
                // Only exact equality with the sent array's length ends the batch. Any later reply
                // just shows the toast.
                if (owner.packArray.length() == page.packCount) {
                    new AlertDialog.Builder(page.getActivity()).setTitle("Success")
                            .setMessage("Your Request was successfully submitted")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new ChannelDeleteDialogListener(this)).show();
                    Toast.makeText(page.getContext(), "Your Request Was  Successfully Submitted...", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(page.getContext(), "Your Request is Processing Please Wait...", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // A failure while counting or building the dialog is only printed, and the count
                // may already have risen.
                e.printStackTrace();
            }
        }
    }
}

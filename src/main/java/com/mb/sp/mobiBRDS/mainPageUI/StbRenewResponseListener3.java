/*
 * Counts the per-pack replies of a renewal on the shared page counter and finishes the flow once
 * all of them have arrived.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Handles the status reply for one of the packs sent together by PackActivationListener. It counts
 * the reply on the pack page; the reply that brings the count to the number of packs shows the
 * success dialog, whose button opens the collect-now-or-later page. Earlier replies show a
 * "processing" toast.
 */
class StbRenewResponseListener3 implements c.a.b.x {
    final StbStatusChangeResponseListener source;

    StbRenewResponseListener3(StbStatusChangeResponseListener source) {
        this.source = source;
    }

    @Override
    public void a(Object response) {
        JSONObject reply = (JSONObject) response;
        synchronized (this) {
            try {
                Log.e("res", reply.toString());
                // The renewal page is reached through the owner chain, and its count is shared by
                // every reply of the batch.
                ModifyPacksFragment3 page = source.owner.parent.parent.parent.parent.fragment;
                // The count rises before the check. With 2 channels, the first reply shows the
                // processing toast and the second opens the dialog.
                page.count++;
                // Only exact equality with channelArray's length ends the flow.
                if (source.channelArray.length() == page.count) {
                    new AlertDialog.Builder(page.getActivity()).setTitle("Success")
                            .setMessage("STB Renewed Successfully.")
                            .setCancelable(false)
                            .setNegativeButton("OK", new BrdsSuccessDialogListener(this)).show();
                    Toast.makeText(page.getContext(), "Your Request Was  Successfully Submitted...", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(page.getContext(), "Your Request is Processing Please Wait...", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

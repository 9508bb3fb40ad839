/*
 * Counts finished renewals. Each reply passed to a increments count on the ModifyPacksFragment3
 * reached through the owner chain and compares it with the length of the owner's packArray. When
 * they match, a shows a non-cancelable "Success" dialog and a toast; otherwise it shows a
 * "processing" toast. count is shared fragment state, so it must start at zero for each batch.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.widget.Toast;

import org.json.JSONObject;

class StbRenewSuccessListener2 implements c.a.b.x {
    final StatusChangeResponseListener6 owner;

    @Override
    public void a(Object object) {
        JSONObject refresh_response = (JSONObject) object;
        synchronized (this) {
            try {
                StatusChangeResponseListener6 statusChangeResponseListener6 = this.owner;
                statusChangeResponseListener6.owner.parent.host.parentHost.fragmentHost.packFragment.count++;
                int length = statusChangeResponseListener6.packArray.length();
                ModifyPacksFragment3 modifyPacksFragment = this.owner.owner.parent.host.parentHost.fragmentHost.packFragment;
                // Example: with three packs, the first two replies give count 1 and 2 and the
                // waiting toast, and the third gives 3 and the success dialog. Once count passes
                // the length it never matches again.
                if (length == modifyPacksFragment.count) {
                    new AlertDialog.Builder(this.owner.owner.parent.host.parentHost.fragmentHost.packFragment.getActivity()).setTitle("Success").setMessage("STB Renewed Successfully.").setCancelable(false).setNegativeButton("OK", new ModifyPacksDialogClickListener3(this)).show();
                    Toast.makeText(this.owner.owner.parent.host.parentHost.fragmentHost.packFragment.getContext(), "Your Request Was  Successfully Submitted...", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(modifyPacksFragment.getContext(), "Your Request is Processing Please Wait...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    StbRenewSuccessListener2(StatusChangeResponseListener6 statusChangeResponseListener6) {
        this.owner = statusChangeResponseListener6;
    }
}

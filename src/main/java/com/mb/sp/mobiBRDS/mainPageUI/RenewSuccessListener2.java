/*
 * Counts each successful STB renewal response on the shared ModifyPacksFragment3 and compares it
 * with the number of entries in pack_array. On the response that makes the count equal the array
 * length, it shows a success alert and a submitted toast. Earlier responses show a processing
 * toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

class RenewSuccessListener2 implements c.a.b.x {
    final BrdsStatusChangeListener owner;

    @Override
    public void a(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        synchronized (this) {
            try {
                // The status listener holds pack_array, and five parent links from it lead to the
                // fragment that owns count.
                StatusResponseListener statusListener = owner.page.owner.parent.parent;
                // Count finished renewals; all items done means the whole request succeeded
                statusListener.parent.parent.parent.parent.parent.fragment.count++;
                int length = statusListener.pack_array.length();
                ModifyPacksFragment3 modifyFragment = statusListener.parent.parent.parent.parent.parent.fragment;
                Context context;
                String message;
                // Example: with three packs, the first two responses toast the processing message,
                // and the third makes count equal 3 and shows the alert. Any later response toasts
                // processing again.
                if (length == modifyFragment.count) {
                    new AlertDialog.Builder(modifyFragment.getActivity()).setTitle("Success")
                            .setMessage("STB Renewed Successfully.").setCancelable(false)
                            .setNegativeButton("OK", new ModifyPacksConfirmListener2(this)).show();
                    context = modifyFragment.getContext();
                    message = "Your Request Was  Successfully Submitted...";
                } else {
                    context = modifyFragment.getContext();
                    message = "Your Request is Processing Please Wait...";
                }
                // Both branches end in a toast.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    RenewSuccessListener2(BrdsStatusChangeListener listener) {
        this.owner = listener;
    }
}

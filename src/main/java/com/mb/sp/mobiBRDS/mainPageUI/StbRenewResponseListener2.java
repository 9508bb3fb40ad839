/*
 * Reacts to each response by raising a counter on the shared fragment. When that counter equals
 * the number of packs, it shows a success alert that cannot be cancelled, plus a toast; before
 * that, each response only shows a "processing" toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.widget.Toast;

import org.json.JSONObject;

class StbRenewResponseListener2 implements c.a.b.x {
    final StbStatusResponseListener owner;

    StbRenewResponseListener2(StbStatusResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        final JSONObject serverResponse = (JSONObject) response;
        synchronized (this) {
            try {
                // The count goes up before the check. With 3 packs, the first two responses show
                // the processing toast and the third shows the alert.
                owner.owner.listener.parent.parent.parent.parent.parent.fragment.count++;
                // All packs renewed once the count reaches the number of packs
                if (owner.owner.listener.packs.length() == owner.owner.listener.parent.parent.parent.parent.parent.fragment.count){
                    new AlertDialog.Builder(owner.owner.listener.parent.parent.parent.parent.parent.fragment.getActivity())
                            .setTitle("Success")
                            .setMessage("STB has been Renewed Successfully.")
                            .setCancelable(false)
                            .setNegativeButton("OK", new StbRenewedDialogListener(this)).show();
                    Toast.makeText(owner.owner.listener.parent.parent.parent.parent.parent.fragment.getContext(),"Your Request Was  Successfully Submitted...",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(owner.owner.listener.parent.parent.parent.parent.parent.fragment.getContext(),"Your Request is Processing Please Wait...",Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

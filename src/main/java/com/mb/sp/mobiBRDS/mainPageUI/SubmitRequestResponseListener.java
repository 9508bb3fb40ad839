/*
 * Counts each successful submit response and reports completion once all packs are done. The
 * fragment's rowCount goes up by one per response. When it equals the length of
 * owner.owner.owner.packs, a success dialog and a toast appear; until then each response shows a
 * processing toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.widget.Toast;

import org.json.JSONObject;

class SubmitRequestResponseListener implements c.a.b.x {
    final StbStatusResponseListener2 owner;

    SubmitRequestResponseListener(StbStatusResponseListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final JSONObject response = (JSONObject) obj;
        synchronized (this) {
            try {

                owner.owner.owner.owner.owner.fragment.rowCount = owner.owner.owner.owner.owner.fragment.rowCount + 1;
                // Completion needs the two counts to be exactly equal: with three packs, the third
                // response triggers the dialog. If rowCount starts above zero or moves past the
                // pack count, equality is never reached and the dialog never shows.
                if (owner.owner.owner.packs.length() == owner.owner.owner.owner.owner.fragment.rowCount) {
                    new AlertDialog.Builder(owner.owner.owner.owner.owner.fragment.getActivity())
                            .setTitle("Success")
                            .setMessage("Your Request was successfully submitted")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new
                                    RenewChannelClickListener2(this)).show();
                    Toast.makeText(owner.owner.owner.owner.owner.fragment.getContext(), "Your Request Was  Successfully Submitted...", Toast.LENGTH_LONG).show();

                }
                else{
                    Toast.makeText(owner.owner.owner.owner.owner.fragment.getContext(),"Your Request is Processing Please Wait...",Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}

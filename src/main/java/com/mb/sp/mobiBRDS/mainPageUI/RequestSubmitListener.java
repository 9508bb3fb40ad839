/*
 * One instance serves one pack's reply, yet all instances share the page's rowCount, so only the
 * last expected reply opens the dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.widget.Toast;


/**
 * Success callback of the status change posted for one renewed pack. It counts the replies on the
 * active packs page; the reply that brings the count to the number of packs shows the success
 * dialog, whose button leads back to the payment page. Earlier replies show a "processing" toast.
 */
class RequestSubmitListener implements c.a.b.x {
    final StatusChangeResponseListener owner;

    RequestSubmitListener(StatusChangeResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        synchronized (this) {
            try {
                // The active packs page is reached through the owner chain and holds the shared
                // counter.
                ActivePacksFragment page = owner.host.owner.activity;
                // The count goes up before the comparison. With 3 packs, the first and second
                // replies show the processing toast, and the third makes the count 3 and opens the
                // dialog.
                page.rowCount++;
                // Only exact equality opens the dialog. A reply arriving after the count has
                // passed the array length gets the processing toast.
                if (owner.packArray.length() == page.rowCount) {
                    new AlertDialog.Builder(page.getActivity()).setTitle("Success")
                            .setMessage("Your Request was successfully submitted")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new PaymentCollectionClickListener2(this)).show();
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

/*
 * Counts successful replies in a batch of package requests. Each reply increments rowCount on the
 * fragment eight owner links up. When rowCount equals packageArray's length, a non-cancelable
 * success dialog opens. Every reply shows a toast: "submitted" on the final one and "processing"
 * before it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

class RequestSubmitSuccessListener implements c.a.b.x {

    final BrdsStatusChangeResponseListener owner;

    RequestSubmitSuccessListener(BrdsStatusChangeResponseListener responseListener) {
        this.owner = responseListener;
    }

    @Override
    public void a(Object response) {
        JSONObject obj = (JSONObject) response;
        synchronized (this) {
            try {
                // The counter lives on the fragment, so it must be zero when the batch starts for
                // the match below to happen.
                owner.owner.owner.owner.owner.owner.owner.owner.rowCount++;


                Context context;
                String text;
                // With three packages, the first two replies toast "processing" and the third
                // shows the dialog; the test is equality, so a count past the length shows
                // nothing.
                if (owner.owner.owner.owner.owner.packageArray.length() == owner.owner.owner.owner.owner.owner.owner.owner.rowCount) {
                    new AlertDialog.Builder(owner.owner.owner.owner.owner.owner.owner.owner.getActivity()).setTitle("Success")
                            .setMessage("Your Request was successfully submitted")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new RenewChannelClickListener(this)).show();
                    context = owner.owner.owner.owner.owner.owner.owner.owner.getContext();
                    text = "Your Request Was  Successfully Submitted...";
                } else {
                    context = owner.owner.owner.owner.owner.owner.owner.owner.getContext();
                    text = "Your Request is Processing Please Wait...";
                }
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

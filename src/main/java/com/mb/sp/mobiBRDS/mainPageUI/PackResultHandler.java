/*
 * Shows the reply's err_message in a non-cancellable dialog titled "Success" when "status" is "0"
 * and "Error" otherwise, with each dialog getting its own Okay listener. Handling runs under a
 * lock on this instance.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import org.json.JSONObject;

class PackResultHandler implements c.a.b.x {
    final StbItemClickListener owner;

    @Override
    public void a(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        synchronized (this) {
            try {
                // err_message is read before status, so a reply without it throws here and shows
                // no dialog even when the status is "0".
                String message = jsonResponse.getString("err_message");
                if (jsonResponse.getString("status").equals("0")) {
                    // A detached fragment gives a null context here, and the resulting failure is
                    // only printed by the catch.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(owner.adapter.fragment.getContext());
                    dialog.setTitle("Success").setMessage(message).setCancelable(false).setPositiveButton("Okay", new NoOpDialogListener3(this)).show();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(owner.adapter.fragment.getContext()).setTitle("Error").setMessage(message).setCancelable(false);
                    CancelDialogClickListener listener = new CancelDialogClickListener(this);
                    dialog.setPositiveButton("Okay", listener).show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    PackResultHandler(StbItemClickListener owner) {
        this.owner = owner;
    }
}

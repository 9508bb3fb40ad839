/*
 * Shows the result of a status request from StbActionClickListener as a non-cancelable dialog on
 * owner.context. The dialog is titled Success when status is "0" and Error otherwise, and in both
 * cases its text is the server's err_message.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import org.json.JSONObject;

class StatusAlertResponseListener implements c.a.b.x {
    final StbActionClickListener owner;

    StatusAlertResponseListener(StbActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final JSONObject response = (JSONObject) obj;
        String status= null;
        synchronized (this) {
            try {
                // A response that lacks err_message or status throws here, so no dialog appears
                // and the exception is only printed.
                String err_message=response.getString("err_message");
                status=response.getString("status");

                if(status.equals("0"))
                {
                    // The success button uses EmptyDialogClickListener11 and the error button uses
                    // NoOpDialogListener5, both bound to this listener.
                    new AlertDialog.Builder(owner.context)
                            .setTitle("Success")
                            .setMessage(err_message)
                            .setCancelable(false)
                            .setPositiveButton("Okay", new EmptyDialogClickListener11(this)).show();


                }
                else {
                    new AlertDialog.Builder(owner.context)
                            .setTitle("Error")
                            .setMessage(err_message)
                            .setCancelable(false)
                            .setPositiveButton("Okay", new NoOpDialogListener5(this)).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}

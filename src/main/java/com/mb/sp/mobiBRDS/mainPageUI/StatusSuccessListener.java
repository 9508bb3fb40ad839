/*
 * Counts each successful status response on the fragment reached through the owner chain and
 * compares that count with the length of the parent's packArray. When they are equal, it shows a
 * non-cancellable Success dialog, whose OK button is handled by ModifyPacksDialogListener, along
 * with a submitted toast; otherwise it shows a still-processing toast. If the count starts at
 * zero, three packs give two processing toasts and then the dialog on the third response.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.widget.Toast;

import org.json.JSONObject;

class StatusSuccessListener implements c.a.b.x {
    final StatusResponseListener3 owner;

    StatusSuccessListener(StatusResponseListener3 owner)
    {
        this.owner=owner;
    }

    @Override
    public void a(Object response) {
        JSONObject response1= (JSONObject) response;

        synchronized (this)
        {
            try
            {
                // responseListener, reached two owner steps up, holds packArray, whose length is
                // the number of responses the count must reach.
                StatusChangeResponseListener5 responseListener = owner.owner.parent;
                responseListener.owner.parent.listener.owner.host.fragment.count++;
                if(responseListener.packArray.length() == responseListener.owner.parent.listener.owner.host.fragment.count)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(responseListener.owner.parent.listener.owner.host.fragment.getActivity())
                            .setTitle("Success")
                            .setMessage("STB Renewed Successfully.")
                            .setCancelable(false)
                            .setNegativeButton("OK", new ModifyPacksDialogListener(this));
                    AlertDialog alertDialog = builder.show();

                    Toast.makeText(responseListener.owner.parent.listener.owner.host.fragment.getContext(), "Your Request Was  Successfully Submitted...",
                            Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(responseListener.owner.parent.listener.owner.host.fragment.getContext(), "Your Request is Processing Please Wait...",
                            Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }
}

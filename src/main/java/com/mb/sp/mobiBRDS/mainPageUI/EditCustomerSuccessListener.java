/*
 * Counts successful responses for a batch of requests and tells the user when the last one
 * arrives. The counter rowCount and the expected total items.length() live on objects reached
 * through the owner chain, so listeners sharing that chain update one counter.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

class EditCustomerSuccessListener implements c.a.b.x {
    final StatusChangeResponseListener3 owner;

    /**
     * Constructor for onResponse
     * Used in StatusChangeResponseListener3
     * Counts the finished requests and reports when all of them are submitted
     */
    EditCustomerSuccessListener(StatusChangeResponseListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject editCustomer = (JSONObject) response;
        synchronized (this) {
            try {
                // The count goes up before the check. With three items, the first two responses
                // show the processing toast and the third shows the success dialog along with a
                // toast.
                owner.owner.owner.owner.owner.owner.rowCount++;
                Context context = owner.owner.owner.owner.owner.owner.getContext();

                if ( owner.owner.owner.items.length() ==  owner.owner.owner.owner.owner.owner.rowCount) {
                    new AlertDialog.Builder( owner.owner.owner.owner.owner.owner.getActivity())
                            // Title of Alert Dialogue
                            .setTitle("Success")
                            // Message of Alert Dialogue
                            .setMessage("Your Request was successfully submitted")
                            // Not cancelable by touching outside
                            .setCancelable(false)
                            // Message of Positive
                            .setPositiveButton("Okay", new PaymentPageClickListener(this))
                            // Display the alert
                            .show();
                    Toast.makeText(owner.owner.owner.owner.owner.owner.getContext(), "Your Request Was  Successfully Submitted...", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Your Request is Processing Please Wait...", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                // Any exception is only printed, and by then rowCount has already been increased.
                ex.printStackTrace();
            }
        }

    }
}

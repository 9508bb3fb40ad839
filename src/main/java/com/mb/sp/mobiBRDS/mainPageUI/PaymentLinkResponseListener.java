/*
 * Ends the payment-link request on the page that started it: the page leaves its progress state,
 * and the reply is checked for a link before the dialog is built.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

/**
 * Handles the reply to the customer's payment-link request: the page comes back from its progress
 * state and a dialog tells the agent whether the link was made (the gateway sends it to the
 * customer) or not.
 */
class PaymentLinkResponseListener implements c.a.b.x {
    /**
     * owner.owner is the page that holds the layout, progress bar and fragment used below.
     */
    final SaltResponseListener owner;

    PaymentLinkResponseListener(SaltResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        synchronized (this) {
            // The content comes back and the spinner hides before either dialog is built, so the
            // page never stays stuck in progress.
            owner.owner.layout.setVisibility(View.VISIBLE);
            owner.owner.progressBar.setVisibility(View.GONE);
            // The dialog cannot be cancelled, so the agent must press "Okay" to close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.fragment.getActivity()).setCancelable(false);
            try {
                // A reply without a "data" object or "url" throws here and gets the error dialog.
                String url = response.getJSONObject("data").getString("url");
                // The link is only logged and is never shown to the agent.
                Log.e("response_payment_link", url);
                builder.setTitle("Success").setMessage("Payment link sent to the customer").setPositiveButton("Okay", new NoOpDialogListener6(this));
            } catch (Exception e) {
                e.printStackTrace();
                builder.setTitle("Error").setMessage("Payment link could not be made. Please try again").setPositiveButton("Okay", new NoOpDialogListenerE(this));
            }
            // One show call covers both branches, since each branch only fills in the builder.
            builder.show();
        }
    }
}

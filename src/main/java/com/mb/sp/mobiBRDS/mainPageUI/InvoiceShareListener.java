/*
 * When the link-building Task completes successfully, takes the two URIs from its result and logs
 * both. It then builds a payment-received message containing the stored operator name and the
 * first URI, and opens a WhatsApp chat with the customer's phone number and that text prefilled.
 * Any failure while building or launching is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

class InvoiceShareListener implements com.google.android.gms.tasks.OnCompleteListener {
    final ShareLinkResponseListener host;
    /**
     * Phone number placed in the send link; the constructor's second argument is not stored.
     */
    final String phone;

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // When task.isSuccessful() is false, nothing is shown to the user.
        if (task.isSuccessful()) {
            // c() supplies the link that goes into the message, while d() is only logged.
            Uri invoiceUri = ((c.c.b.k.c_2) task.getResult()).c();
            Uri shortLink = ((c.c.b.k.c_2) task.getResult()).d();
            String uri_string = invoiceUri.toString();
            Log.i("Uri", uri_string);
            uri_string = shortLink.toString();
            Log.i("Uri1", uri_string);

            try {
                System.out.println("test");

                Intent offer = new Intent("android.intent.action.VIEW");

                // The fragment is reached through the host chain, and if it is detached,
                // requireNonNull throws and the catch drops the share silently.
                Context context = this.host.host.owner.parent.caller.fragment.getContext();
                Objects.requireNonNull(context);
                String storedLabel = LocalDataStore.getSetting(context, "operatorName");

                String textMsg = "Dear Customer,We Received your Payment Thank You.\n" + storedLabel + "\nclick below link to Download the Invoice\n"+invoiceUri.toString()+"\n";
                String separator = "---------------------------------------";
                String message = textMsg + separator;

                // Opens a WhatsApp chat with the customer, prefilled with the invoice link
                String whatsappLink = "https://api.whatsapp.com/send?phone=" + this.phone + "&text=" + Uri.encode(message);
                // setPackage limits the intent to WhatsApp, so if that app is missing,
                // startActivity throws ActivityNotFoundException, which the empty catch hides.
                offer.setPackage("com.whatsapp");
                // Uri.encode percent-escapes the message, turning each newline into %0A and each
                // space into %20, so the whole text stays one query value; the phone is appended
                // unencoded.
                Uri whatsappUri = Uri.parse(whatsappLink);
                offer.setData(whatsappUri);
                this.host.host.owner.parent.caller.fragment.startActivity(offer);
            } catch (Exception e) {
            }

        }
    }


    InvoiceShareListener(ShareLinkResponseListener host, String offer, String user) {
        this.host = host;
        this.phone = user;
    }
}

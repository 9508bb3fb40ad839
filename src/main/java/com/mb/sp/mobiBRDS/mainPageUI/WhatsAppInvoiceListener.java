/*
 * Completion callback that, on success, casts the task result to c.c.b.k.c_2 and logs the Uris
 * from c() and d(). It puts the operator name and the c() link into a payment-received message and
 * URL-encodes it into a send-message URL for the stored phone number. It then opens that URL with
 * a VIEW intent limited to the com.whatsapp package.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

class WhatsAppInvoiceListener implements com.google.android.gms.tasks.OnCompleteListener {
    final DynamicLinkResponseListener fragment;
    final String phoneNumber;

    /**
     * The text argument is not kept; the message is built fresh in onComplete.
     */
    WhatsAppInvoiceListener(final DynamicLinkResponseListener fragment, String text, final String phoneNumber) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // Nothing happens unless task.isSuccessful() holds.
        if (task.isSuccessful()) {
            Uri shortLink = ((c.c.b.k.c_2) task.getResult()).c();
            Uri previewLink = ((c.c.b.k.c_2) task.getResult()).d();
            Log.i("Uri", shortLink.toString());
            Log.i("Uri1", previewLink.toString());

            try {
                System.out.println("test");
                Intent intent = new Intent("android.intent.action.VIEW");

                Context context = this.fragment.owner.callback.listener.handler.fragment.getContext();
                Objects.requireNonNull(context);
                String message = "Dear Customer,We Received your Payment Thank You.\n" + LocalDataStore.getSetting(context,"operatorName") + "\nclick below link to Download the Invoice\n" + shortLink.toString() + "\n---------------------------------------";
                // Uri.encode escapes the newlines and spaces so the whole message survives as one
                // query value; the phone number is inserted as given.
                String url = "https://api.whatsapp.com/send?phone=" + this.phoneNumber + "&text=" + Uri.encode(message);
                // setPackage limits the intent to that one app; if it is missing, startActivity
                // throws ActivityNotFoundException, which the empty catch swallows, so nothing is
                // shown.
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(url));
                this.fragment.owner.callback.listener.handler.fragment.startActivity(intent);
            } catch (Exception ignored) {
            }
        }

    }
}

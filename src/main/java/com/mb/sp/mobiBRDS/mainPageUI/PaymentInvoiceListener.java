/*
 * Sends a payment invoice over WhatsApp once an asynchronous task finishes. On success it takes
 * the task's result, logs two Uris from it, and builds a message that holds the operator name, the
 * first Uri as the download link and the invoice note. It then opens a WhatsApp send link for the
 * stored phone number, starting it from the fragment reached through the host's owner chain.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

class PaymentInvoiceListener implements com.google.android.gms.tasks.OnCompleteListener {
    final DynamicLinkResponseListener host;
    final String invoiceNote;
    final String phone;

    PaymentInvoiceListener(DynamicLinkResponseListener f, String s, String s1) {
        host = f;
        invoiceNote = s;
        phone = s1;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // A failed task does nothing at all: no message and no error shown.
        if (task.isSuccessful()) {
            // The task result is cast to c.c.b.k.c_2 each time; only the Uri from c() goes into
            // the message, and the one from d() is only logged.
            Uri downloadUrl = ((c.c.b.k.c_2) task.getResult()).c();
            Uri downloadUrl1 = ((c.c.b.k.c_2) task.getResult()).d();
            Log.i("Uri", downloadUrl.toString());
            Log.i("Uri1", downloadUrl1.toString());
            try {
                System.out.println("test");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Context context = this.host.owner.owner.owner.form.fragment.getContext();
                Objects.requireNonNull(context);
                String text = "Dear Customer,We Received your Payment Thank You.\n" + LocalDataStore.getSetting(context, "operatorName") + "\nclick below link to Download the Invoice\n" + downloadUrl.toString() + "\n---------------------------------------\n" + invoiceNote;
                // Uri.encode percent-encodes the whole message, so newlines become %0A and the
                // text survives as a single query parameter.
                String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + Uri.encode(text);
                // Setting the package limits the intent to WhatsApp; if it is not installed,
                // startActivity throws and the empty catch swallows it, so nothing appears.
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(url));
                host.owner.owner.owner.form.fragment.startActivity(intent);
            } catch (Exception ignored) {

            }
        }

    }
}

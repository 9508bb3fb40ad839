/*
 * When the link-building task succeeds, takes two Uris from its result and logs both. It then
 * opens a chat in the com.whatsapp app to mobileNumber with a payment-received message that
 * includes the operator name and the short link. A failed task does nothing, and any exception
 * while building or starting the intent is dropped.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

class WhatsAppInvoiceShareListener implements com.google.android.gms.tasks.OnCompleteListener {
    final ShareLinkResponseListener2 owner;
    final String mobileNumber;

    WhatsAppInvoiceShareListener(ShareLinkResponseListener2 owner, String cName, String mobileNumber) {
        this.owner = owner;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onComplete(final com.google.android.gms.tasks.Task task) {
        if (task.isSuccessful()) {
            // The result is cast to c.c.b.k.c_2. c() gives the link placed in the message, and d()
            // is only logged.
            Uri shortLink = ((c.c.b.k.c_2) task.getResult()).c();
            Uri flowchartLink = ((c.c.b.k.c_2) task.getResult()).d();
            Log.i("Uri", shortLink.toString());
            Log.i("Uri1", flowchartLink.toString());
            try {
                System.out.println("test");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Context context = Objects.requireNonNull(owner.owner.invoiceCaller.invoiceSource.paymentFragment.getContext());
                String msg = "Dear Customer," + "We Received your Payment Thank You." + "\n" + LocalDataStore.getSetting(context, "operatorName") +
                        "\n" + "click below link to Download the Invoice" + "\n" + shortLink.toString() + "\n" + "---------------------------------------";
                // Uri.encode escapes spaces and line breaks so the whole message fits in the text
                // parameter, while mobileNumber is inserted as given.
                String url = "https://api.whatsapp.com/send?phone=" + mobileNumber + "&text=" + Uri.encode(msg);
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(url));
                owner.owner.invoiceCaller.invoiceSource.paymentFragment.startActivity(intent);

            } catch (Exception e) {
            }
        }
    }
}

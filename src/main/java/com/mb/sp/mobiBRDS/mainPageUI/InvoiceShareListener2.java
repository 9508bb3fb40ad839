/*
 * When the task succeeds, takes the first of the two URIs in its result and opens WhatsApp with a
 * prefilled payment message for phoneNumber. The message holds the operator name, that URI and
 * invoiceNote, and the intent is started from the fragment reached through the owner chain.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

class InvoiceShareListener2 implements com.google.android.gms.tasks.OnCompleteListener {
    final ShareLinkResponseListener2 owner;
    final String invoiceNote;
    final String phoneNumber;

    InvoiceShareListener2(ShareLinkResponseListener2 owner, String invoiceNote, String phoneNumber) {
        this.owner = owner;
        this.invoiceNote = invoiceNote;
        this.phoneNumber = phoneNumber;
    }
    @Override
    public void onComplete(com.google.android.gms.tasks.Task hVar) {
        // A failed task does nothing.
        if (hVar.isSuccessful()) {
            Uri uri = ((c.c.b.k.c_2) hVar.getResult()).c();
            // Only the first URI goes into the message; the second is only logged.
            Uri uri2 = ((c.c.b.k.c_2) hVar.getResult()).d();
            Log.i("Uri", uri.toString());
            Log.i("Uri1", uri2.toString());
            try {
                System.out.println("test");
                Intent intent = new Intent("android.intent.action.VIEW");
                Context context = this.owner.owner.owner.owner.fragment.getContext();
                // The fragment is reached through four owner hops. A null context throws here, and
                // the empty catch drops the exception, so nothing opens.
                Objects.requireNonNull(context);
                // setPackage limits the intent to WhatsApp. If that app is missing, startActivity
                // throws and the share is silently skipped.
                intent.setPackage("com.whatsapp");
                // Uri.encode percent-encodes the whole message, so its newlines and link stay
                // inside the text parameter. phoneNumber is appended as given, without encoding.
                intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + this.phoneNumber + "&text=" + Uri.encode("Dear Customer," + "We Received your Payment Thank You." + "\n" + LocalDataStore.getSetting(context, "operatorName") + "\n" + "click below link to Download the Invoice" + "\n" + uri.toString() + "\n" + "---------------------------------------" + "\n" + this.invoiceNote)));
                this.owner.owner.owner.owner.fragment.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Once the task succeeds, builds a thank-you message from the stored "operatorName", the Uri
 * returned by c() and the footer text, then opens it in WhatsApp addressed to phoneNumber. A
 * failed task does nothing, and an exception while building or starting the intent is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Objects;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class WhatsAppInvoiceListener2 implements com.google.android.gms.tasks.OnCompleteListener {
    final ShareLinkResponseListener owner;
    final String footer;
    final String phoneNumber;

    WhatsAppInvoiceListener2(ShareLinkResponseListener listener, String footerText, String phone) {
        owner = listener;
       footer = footerText;
        phoneNumber = phone;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        if (task.isSuccessful()) {

            Uri shortLink = ((c.c.b.k.c_2) task.getResult()).c();
            // Both Uris are turned into strings for logging outside the try, so a null from c() or
            // d() throws out of onComplete before the intent is built.
            Uri flowchartLink = ((c.c.b.k.c_2) task.getResult()).d();
            Log.i("Uri", shortLink.toString());
            Log.i("Uri1", flowchartLink.toString());
            try {
                System.out.println("test");
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                String txt = "Dear Customer,We Received your Payment Thank You.\n"
                        + LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.owner.parent.listener.fragment.getContext()), "operatorName") + "\n" +
                        "click below link to Download the Invoice\n" +
                        shortLink.toString() + "\n" +
                        "---------------------------------------\n" + footer;
                // The message is encoded so characters like '&' or '#' stay part of the text
                String url = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + Uri.encode(txt);
                // setPackage limits the intent to the WhatsApp app. If that app is not installed,
                // startActivity throws ActivityNotFoundException, and the empty catch swallows it.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.setData(Uri.parse(url));
                owner.owner.owner.parent.listener.fragment.startActivity(whatsappIntent);
            } catch (Exception e) {

            }
        }
    }
}

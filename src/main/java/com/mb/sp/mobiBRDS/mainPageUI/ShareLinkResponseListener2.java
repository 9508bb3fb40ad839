/*
 * Handles a reply carrying a receipt link: it hands the link to a builder and attaches a share
 * listener addressed to the typed mobile number with "91" in front. A stored custom text other
 * than "@" goes with InvoiceShareListener2, while "@" selects WhatsAppInvoiceShareListener with
 * empty text.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.net.Uri;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class ShareLinkResponseListener2 implements c.a.b.x {
    final ReceiptResponseHandler owner;

    ShareLinkResponseListener2
            (ReceiptResponseHandler confirmationFragment) {
        this.owner = confirmationFragment;
    }

    @Override
    public void a(Object o) {
        JSONObject result = (JSONObject) o;
        synchronized (this) {
            try {
                final String response = result.getString("link");
                // The prefix is joined as text, so a typed 12345 gives 9112345; nothing trims the
                // input first.
                final String contact = ("91" + owner.owner.owner.mobileNumberInput.getText().toString());

                // Both branches build the link the same way; only the listener and its text
                // differ.
                if (!LocalDataStore.getSetting(owner.owner.owner.fragment.getContext(), "custom").equals("@")) {
                    String customText = LocalDataStore.getSetting(owner.owner.owner.fragment.getContext(), "custom");
                    try {
                        c.c.b.k.a_2 shortLink = c.c.b.k.b_2.b().a();
                        shortLink.c(Uri.parse(response));
                        shortLink.b("https://links.example");
                        shortLink.a()
                                .addOnCompleteListener(owner.owner.owner.fragment.getActivity(),new InvoiceShareListener2(this,customText, contact));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try{
                        c.c.b.k.a_2 shortLink = c.c.b.k.b_2.b().a();
                        shortLink.c(Uri.parse(response));
                        shortLink.b("https://links.example");
                        shortLink.a()
                                .addOnCompleteListener(owner.owner.owner.fragment.getActivity(),new WhatsAppInvoiceShareListener(this,"",contact));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs right after the listener is registered and does not wait for it.
                Log.i("response", response);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

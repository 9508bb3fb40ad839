/*
 * Builds a share from the response's link and a recipient number, then continues in a completion
 * listener on the caller fragment's activity. The link and a fixed base URL are given to a builder
 * obtained from c.c.b.k.b_2. The completion listener is WhatsAppInvoiceListener2 with the stored
 * custom value when that setting differs from "@", and InvoiceShareListener with an empty value
 * otherwise.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.net.Uri;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class ShareLinkResponseListener implements c.a.b.x{




    final CollectionCallback host;
    /**
     * Both fields hold the same CollectionCallback passed to the constructor.
     */
    final CollectionCallback owner;


    ShareLinkResponseListener(CollectionCallback owner){
        this.owner = owner;
        host = owner;
    }


    @Override
    public void a(Object response) {
        JSONObject json = (JSONObject) response;
        synchronized (this) {
            try {
                // A response without "link" throws here, and the outer catch swallows it, so
                // nothing is shared.
                String dynamicLink = json.getString("link");
                // The country prefix is prepended to whatever the phone input holds, with no
                // length check. Example: input "12345" gives "9112345".
                String Num = "91" + host.owner.parent.caller.phoneInput.getText().toString();
                if (!LocalDataStore.getSetting(host.owner.parent.caller.fragment.getContext(), "custom").equals("@")) {
                    String custom = LocalDataStore.getSetting(host.owner.parent.caller.fragment.getContext(), "custom");
                    try {
                        // Builder failures are printed and do not reach the outer catch. In both
                        // branches no completion listener is attached then.
                        c.c.b.k.a_2 linkBuilder = c.c.b.k.b_2.b().a();
                        linkBuilder.c(Uri.parse(dynamicLink));
                        linkBuilder.b("https://sharelink.example");
                        linkBuilder.a()
                                .addOnCompleteListener(host.owner.parent.caller.fragment.getActivity(), new WhatsAppInvoiceListener2(this,custom,Num));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        c.c.b.k.a_2 linkBuilder = c.c.b.k.b_2.b().a();
                        linkBuilder.c(Uri.parse(dynamicLink));
                        linkBuilder.b("https://sharelink.example");
                        linkBuilder.a()
                                .addOnCompleteListener(host.owner.parent.caller.fragment.getActivity(), new InvoiceShareListener(this,"",Num));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ignored) {
            }

        }
    }
}

/*
 * Takes a JSON response holding a "link" field and uses it to start sharing an invoice with the
 * customer whose number is in the form's phone input. The stored "custom" setting picks the
 * completion listener. Any value other than "@" is passed as text to PaymentInvoiceListener, while
 * "@" makes WhatsAppInvoiceListener receive an empty string. Both branches pass the parsed link
 * and a fixed prefix to the same c.c.b.k.a_2 calls. Each then attaches its listener to the object
 * returned by a(), tied to the form fragment's activity.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.net.Uri;

import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class DynamicLinkResponseListener implements c.a.b.x {
    final CollectionResponseHandler owner;

    @Override
    public void a(Object response) {
        JSONObject s = (JSONObject) response;
        // Locks on this listener instance, so overlapping calls on the same instance run one after
        // another.
        synchronized (this) {
            try {

                // getString throws if "link" is missing, which ends the call in the outer catch
                // with nothing shown and nothing logged.
                String link = s.getString("link");
                // Prepends "91" to the phone field text as typed; the text is not trimmed or
                // checked first.
                String phoneNumber = "91" + (owner.owner.owner.form.phoneInput.getText().toString());
                // The setting is read twice, once here for the comparison and again below for the
                // text that is passed on.
                if(!LocalDataStore.getSetting(owner.owner.owner.form.fragment.getContext(),"custom").equals("@")){
                    String txt = LocalDataStore.getSetting(owner.owner.owner.form.fragment.getContext(),"custom");
                    try {
                        c.c.b.k.a_2 inviteLinkBuilder =
                                c.c.b.k.b_2.b()
                                        .a();
                        inviteLinkBuilder.c(Uri.parse(link));
                        inviteLinkBuilder.b("https://links.example");
                        inviteLinkBuilder.a().addOnCompleteListener(owner.owner.owner.form.fragment.getActivity(), new
                                 PaymentInvoiceListener(this, txt, phoneNumber));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else {
                    try {
                        c.c.b.k.a_2 inviteLinkBuilder =
                                c.c.b.k.b_2.b()
                                        .a();
                        inviteLinkBuilder.c(Uri.parse(link));
                        inviteLinkBuilder.b("https://links.example");
                        inviteLinkBuilder.a().addOnCompleteListener(owner.owner.owner.form.fragment.getActivity(), new
                                 WhatsAppInvoiceListener(this, "", phoneNumber));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e){
            }
        }
    }

     /**
      * The handler is kept so the phone field, the fragment and its activity can be reached
      * through its owner chain.
      */
     DynamicLinkResponseListener(CollectionResponseHandler handler) {
        owner = handler;
    }
}

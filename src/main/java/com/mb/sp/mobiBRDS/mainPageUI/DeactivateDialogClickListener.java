/*
 * Handles the YES button of a deactivation dialog. It builds a request body from the smart card
 * number typed into the owning EditStbClickListener's vcNumberInput plus stored settings, posts it
 * with StbEditResponseListener and CollectionReportErrorListener19 as callbacks, and closes the
 * dialog. Each click builds its own cache, network and requestQueue from the fragment's cache
 * directory.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.android.volley.Request;
import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

/**
 * Listener class for onCLick()
 * Used in EditStbClickListener
 * Sends the deactivation request for the entered smart card and dismisses the dialog box
 */
class DeactivateDialogClickListener implements DialogInterface.OnClickListener {
    final EditStbClickListener owner;
    final EditStbClickListener dialogHolder;
    final EditStbClickListener outer;

    /**
     * Constructor for onClick()
     * Used in EditStbClickListener
     * Listener class for onClick
     */

    DeactivateDialogClickListener(EditStbClickListener owner) {
        this.outer = owner;
        this.owner = owner;
        this.dialogHolder = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Creating a new variable for cache.
        Context context = owner.owner.fragment.getContext();
        // A detached fragment has no context, so this throws before the try block and the dialog
        // is not dismissed.
        Objects.requireNonNull(context);
        File cacheDir = context.getCacheDir();
        c.a.b.F.g cache = new c.a.b.F.g(cacheDir, 0);

        // below line is to create a network
        // and calling a basic network to perform an operation.
        c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());
        c.a.b.v requestQueue = c.a.a.a.a_2.b(cache,network);
        JSONObject param=new JSONObject();
        try {
            param.put("mode", "DEACT");
            param.put("client", "EXAMPLECO");
            param.put("apikey", "YOUR_API_KEY");
            param.put("sms_lcocode", LocalDataStore.getSetting(owner.owner.fragment.getContext(),"sms_lcocode"));
            param.put("smart_card_no",owner.vcNumberInput.getText().toString());
            // Log the request without the api key
            JSONObject loggedParam = new JSONObject(param.toString());
            loggedParam.remove("apikey");
            Log.i(" data", String.valueOf(loggedParam));

            c.a.b.t jsonReq = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/stb_action", param,
                    new StbEditResponseListener(this),new CollectionReportErrorListener19(this));

            jsonReq.C(new c.a.b.g(50000, 5, (float) 1.0));
            requestQueue.a(jsonReq);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs whether or not building the request succeeded, because it sits outside the try
        // block.
        dialog.dismiss();

    }



}

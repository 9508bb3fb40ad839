/*
 * Checks the edit_flag setting before letting the user edit a customer's packs. When editing is
 * allowed, it shows a spinner and POSTs the client id, the LCO code and the customer's vcNumber to
 * the pack-list service through the shared queue. The open progress dialog is handed to both
 * result listeners. Any exception is only printed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class EditPackClickListener implements View.OnClickListener {
    final PaymentCollectionFragment fragment;

    EditPackClickListener(PaymentCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the exact value "N" blocks the edit. That case shows an error alert and sends
            // nothing; every other value goes on to the request.
            if (LocalDataStore.getSetting(this.fragment.getActivity(), "edit_flag").equals("N")) {
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                new AlertDialog.Builder(activity).setTitle("Error").setMessage("You Don't have Permission to Edit the Pack.")
                        .setCancelable(false).setPositiveButton("Okay", new NoOpDialogListenerD(this)).show();
            } else {
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("We are Redirecting to Another Page");
                progressDialog.setTitle("Please Wait");
                // Style 0 is ProgressDialog's spinner style.
                progressDialog.setProgressStyle(0);
                progressDialog.show();
                Context context = this.fragment.getContext();
                // getContext is null when the fragment is detached, so this throws before the
                // cache directory is used. The outer catch then prints the trace.
                Objects.requireNonNull(context);
                File cacheDir = context.getCacheDir();
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                JSONObject requestBody = new JSONObject();

                try {
                    requestBody.put("client", "EXAMPLE_CLIENT");
                    requestBody.put("apikey", "YOUR_API_KEY");
                    requestBody.put("sms_lcocode", LocalDataStore.getSetting(this.fragment.getContext(), "sms_lcocode"));
                    // getString throws if the customer object has no vcNumber. The inner catch
                    // prints the trace, and no request is queued.
                    requestBody.put("smart_card_no", this.fragment.customer.getString("vcNumber"));
                    // The logged body is a separate copy, so removing apikey for the log leaves
                    // the sent body intact.
                    JSONObject loggedBody = new JSONObject(requestBody.toString());
                    loggedBody.remove("apikey");
                    Log.i(" data", String.valueOf(loggedBody));
                    // Nothing here dismisses the progress dialog. It is passed to both
                    // BrdsSyncResponseListener and DismissProgressErrorListener.
                    c.a.b.t request = new c.a.b.F.l(Request.Method.POST,
                            "https://sms-api.example/sms_client_service/Service1.svc/existing_packagelist",
                            requestBody, new BrdsSyncResponseListener(this, progressDialog), new DismissProgressErrorListener(this, progressDialog));
                    request.C(new c.a.b.g(60000, 0, 1.0F));
                    requestQueue.a(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

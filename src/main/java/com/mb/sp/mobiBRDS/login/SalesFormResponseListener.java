/*
 * Second step of registration: after the first reply it assembles a fuller sales-form payload and
 * queues it with RegisterResponseListener and RegisterErrorListener, which finish the flow. The
 * payload reads the form fields again at reply time, while the remark is the one fixed at click
 * time. Its only state is the two fields set in the constructor, and the nested listeners reach
 * the views back through registerClickListener.
 */
package com.mb.sp.mobiBRDS.login;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import c.a.b.v;
import c.a.b.x;

import com.android.volley.Request;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the registration reply. Only on a "SUCCESS" response, in any case, does it post a second
 * request to the sales-form endpoint. Any other value, or none, hides the progress bar and shows
 * the error toast.
 */
class SalesFormResponseListener implements x {
    /**
     * The language---title text built in RegisterClickListener at submit time, kept so both
     * requests carry the same remark.
     */
    final String remark;
    final RegisterClickListener registerClickListener;


    SalesFormResponseListener(RegisterClickListener registerClickListener, String remark) {
        this.registerClickListener = registerClickListener;
        this.remark = remark;
    }

    @Override
    public void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.i(" RESPONSE API", String.valueOf(jsonObject));
        try {
            // optString returns an empty string for a missing field, so a reply without response
            // falls to the else branch instead of throwing.
            String status = jsonObject.optString("response");
            if (status.equalsIgnoreCase("SUCCESS")) {

                JSONObject object = new JSONObject();
                // Fields are read now, not at click time. If the language changes from Tamil to
                // Hindi while waiting, language says Hindi but remark still says Tamil---Sales.
                object.put("name", registerClickListener
                        .formHolder.nameField.getText().toString());
                object.put("network_name", registerClickListener
                        .formHolder.companyField.getText().toString());
                object.put("phone", registerClickListener.formHolder
                        .phoneField.getText().toString());

                object.put("city", registerClickListener.formHolder
                        .cityField.getText().toString());
                object.put("state", registerClickListener.formHolder
                        .stateField.getText().toString());
                object.put("language", registerClickListener.formHolder
                        .languageField.getText().toString());
                object.put("product_type", "MobiCable");
                object.put("email_id", registerClickListener.formHolder
                        .emailField.getText().toString());
                // mode is the current title, which may also differ from the title inside remark.
                object.put("mode", registerClickListener
                        .formHolder.fragment.title);
                object.put("remark", remark);
                Log.i("request", object.toString());
                c.a.b.F.l jsonRequest = new c.a.b.F.l(Request.Method.POST,
                        "https://sync-api.example/prod/cableguy2-sales-form",
                        object, new RegisterResponseListener(SalesFormResponseListener.this), new RegisterErrorListener(SalesFormResponseListener.this));
                // A NullPointerException here is not caught by the JSONException handler, so no
                // request is queued.
                Objects.requireNonNull(registerClickListener.formHolder.fragment.getActivity());
                // The request goes through the app's one queue, whose cache is in the host
                // context's cache directory.
                c.a.b.F.g cache = new c.a.b.F.g(registerClickListener.formHolder.fragment.getActivity().getApplicationContext().getCacheDir(), 0);
                c.a.b.F.b network = new c.a.b.F.b(new c.a.b.F.k());
                v mRequestQueue = c.a.a.a.a_2.b(cache, network);
                mRequestQueue.a(jsonRequest);
            } else {
                Objects.requireNonNull(registerClickListener.formHolder.fragment.getActivity());
                Toast.makeText(registerClickListener.formHolder.fragment.getActivity().getApplicationContext(), "Error Please Try Again!.......", Toast.LENGTH_LONG).show();
                registerClickListener.formHolder.progressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

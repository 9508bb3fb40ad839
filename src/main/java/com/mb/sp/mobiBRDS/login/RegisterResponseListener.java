/*
 * Ends the registration chain on the sales-form reply by reading p_out_mssg_flg. It shows a long
 * success toast for S in any case, an error toast for anything else, and hides the progress bar in
 * both branches.
 */
package com.mb.sp.mobiBRDS.login;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import c.a.b.x;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener implements x {
    final SalesFormResponseListener salesForm;

    RegisterResponseListener(SalesFormResponseListener salesForm) {
        this.salesForm = salesForm;
    }

    @Override
    public void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.i(" RESPONSE API", String.valueOf(jsonObject));
        try {
            // getString throws JSONException when the flag is missing; the catch below only prints
            // it, so no toast appears and the progress bar stays as it is.
            String status = jsonObject.getString("p_out_mssg_flg");
            if (status.equalsIgnoreCase("S")) {
                // Throws NullPointerException before any toast if fragment.getActivity() returns null.
                Objects.requireNonNull(salesForm.registerClickListener.formHolder.fragment.getActivity());
                Toast.makeText(salesForm.registerClickListener.formHolder.fragment.getActivity().getApplicationContext(), "Request has been registered. We shall contact you soon.", Toast.LENGTH_LONG).show();
                salesForm.registerClickListener.formHolder.progressBar.setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(salesForm.registerClickListener.formHolder.fragment.getActivity());
                Toast.makeText(salesForm.registerClickListener.formHolder.fragment.getActivity().getApplicationContext(), "Error Please Try Again!.......", Toast.LENGTH_LONG).show();
                salesForm.registerClickListener.formHolder.progressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

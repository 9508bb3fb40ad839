/*
 * Handles a failed customer registration or pack request from ModifyPacksClickListener: it hands
 * the message to c.a.b.E.b, logs the error with its stack trace, and shows a retry toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener2 implements Response.ErrorListener {
    final ModifyPacksClickListener owner;

    RegisterErrorListener2(ModifyPacksClickListener modifyPacksClickListener) {
        owner = modifyPacksClickListener;
    }

    public void onErrorResponse(VolleyError error) {
        c.a.b.E.b("Error (Register Customer) : ", error.getMessage());
        Log.e("TAG", error.getMessage(), error);
        // The activity is reached through the owner chain and is null once the host fragment has
        // been detached, in which case only the logging happens.
        FragmentActivity activity = owner.parent.fragment.host.getActivity();
        if (activity != null)
            Toast.makeText(activity.getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

/*
 * Sends the user back to the sign-in screen from a dialog button by closing the host fragment's
 * activity and starting signin_activity in its place.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;
import android.content.Intent;

import com.mb.sp.mobiBRDS.new_login.signin_activity;

class SignInRedirectClickListener implements android.content.DialogInterface.OnClickListener {
    final PaymentWebViewClient owner;

    SignInRedirectClickListener(PaymentWebViewClient handler) {
        owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The Intent is built before finish because it takes the activity as its context.
        Intent intent = new Intent(owner.host.getActivity(), signin_activity.class);
        owner.host.getActivity().finish();
        owner.host.startActivity(intent);
    }
}

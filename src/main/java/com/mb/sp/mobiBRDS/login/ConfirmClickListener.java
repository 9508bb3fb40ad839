/*
 * Shows a short toast saying the request is registered, using the fragment's context. It reads no
 * field and sends nothing.
 */
package com.mb.sp.mobiBRDS.login;

import android.view.View;
import android.widget.Toast;

class ConfirmClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    ConfirmClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(fragment.getContext(), "Request has been registered. We shall contact you soon.", Toast.LENGTH_SHORT).show();
    }
}

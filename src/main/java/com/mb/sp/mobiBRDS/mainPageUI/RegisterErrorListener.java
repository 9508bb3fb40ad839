package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import java.util.Objects;

class RegisterErrorListener implements c.a.b.w {
    final PackModifyClickListener registerFragment;
    RegisterErrorListener(PackModifyClickListener registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public void a(c.a.b.B error) {
        // The user sees only the fixed toast text. The error detail goes to the logs.
        c.a.b.E.b("Error (Register Customer) : ", error.getMessage());
        Log.e("TAG", error.getMessage(), error);
        // requireNonNull throws when getActivity() returns null. Nothing here catches it, so the exception
        // leaves this callback and no toast is shown.
        Toast.makeText(((androidx.fragment.app.FragmentActivity) Objects.requireNonNull(registerFragment.outer.outer.fragment.getActivity())).getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

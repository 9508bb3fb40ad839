package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

/**
 * Logs a register-customer failure and shows a long toast.
 */
class RegisterCustomerErrorListener3 implements c.a.b.w {
    final PackSubmitClickListener owner;

    RegisterCustomerErrorListener3(PackSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Register Customer) : ", error.getMessage());
        Log.e("TAG", error.getMessage(), error);
        androidx.fragment.app.FragmentActivity activity = owner.owner.fragment.getActivity();
        // No toast appears once the fragment is detached.
        if (activity != null)
            Toast.makeText(activity.getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

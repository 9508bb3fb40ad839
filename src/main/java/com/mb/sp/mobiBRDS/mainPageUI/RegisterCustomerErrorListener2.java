/*
 * Reports a failed Register Customer request. It logs the message through c.a.b.E.b and through
 * Log.e with the throwable. It then shows a long toast in the activity of the fragment reached
 * through fragment.owner.fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

class RegisterCustomerErrorListener2 implements c.a.b.w
{
    final AddChannelClickListener2 fragment;

    RegisterCustomerErrorListener2(AddChannelClickListener2 listener)
    {
        this.fragment = listener;
    }

    @Override
    public void a(c.a.b.B error)
    {
        c.a.b.E.b("Error (Register Customer) : ", error.getMessage());
        // Passing the throwable to Log.e puts its stack trace in the log as well.
        Log.e("TAG", error.getMessage(), error);
        // No toast once getActivity() returns null. The toast uses the application context.
        if (this.fragment.owner.fragment.getActivity() != null)
            Toast.makeText(this.fragment.owner.fragment.getActivity().getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();

    }
}

/*
 * a passes the error message to c.a.b.E.b, shows a long retry toast through the settings
 * fragment's activity (reached via AgentLoadClickListener) and prints the stack trace. There is no
 * try block, so an exception here propagates to the caller.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class RegisterCustomerErrorListener4 implements c.a.b.w {
    final AgentLoadClickListener owner;

    RegisterCustomerErrorListener4(AgentLoadClickListener agentLoadClickListener) {
        this.owner = agentLoadClickListener;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Register Customer) : ", error.getMessage());
        androidx.fragment.app.FragmentActivity activity = this.owner.settingsFragment.getActivity();
        // No toast once the fragment is detached.
        if (activity != null)
            Toast.makeText(activity.getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}

/*
 * Passes a fixed label and the error message to c.a.b.E.b and shows a long retry toast with the
 * settings fragment's context; anything thrown, for example by a null error, is printed instead.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class ReportErrorToastListener2 implements c.a.b.w {
    final AgentLoadClickListener owner;

    ReportErrorToastListener2(AgentLoadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            Toast.makeText(owner.settingsFragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        }catch (Exception error2){
            error2.printStackTrace();
        }
        
    }
}

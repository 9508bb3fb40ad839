/*
 * Reacts to a failed bill-history request by passing its message to c.a.b.E.b and, when the held
 * screen still returns a context, showing a long retry toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class BillHistoryErrorListener3 implements c.a.b.w {
    final dash_AssignedComplaint complaint;

    BillHistoryErrorListener3(dash_AssignedComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void a(c.a.b.B volleyError) {
        c.a.b.E.b("Error (Bill History API) : ", volleyError.getMessage());
        if (complaint.getContext() != null)
            Toast.makeText(complaint.getContext(),"Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

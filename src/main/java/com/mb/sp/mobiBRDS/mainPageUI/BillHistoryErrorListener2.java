/*
 * Reports a failed bill-history call by passing its message to c.a.b.E.b and, only while the
 * fragment still has a context, showing a retry-later toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class BillHistoryErrorListener2 implements c.a.b.w
{
    final AssignedComplaintsFragment fragment;

    BillHistoryErrorListener2(AssignedComplaintsFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void a(c.a.b.B error)
    {
        c.a.b.E.b("Error (Bill History API) : ", error.getMessage());
        if (fragment.getContext() != null)
            Toast.makeText(fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }

}

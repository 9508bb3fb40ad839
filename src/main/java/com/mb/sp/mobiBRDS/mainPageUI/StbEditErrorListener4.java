/*
 * Handles a failed STB edit request by handing the error message to c.a.b.E.b, printing the stack
 * trace and showing a retry-later toast on the owning fragment's activity. Any exception raised
 * while doing this is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class StbEditErrorListener4 implements c.a.b.w {
    final StbEditClickListener2 owner;

    StbEditErrorListener4(StbEditClickListener2 owner)
    {
        this.owner=owner;
    }

    @Override
    public void a(c.a.b.B error) {
        try
        {
            c.a.b.E.b("Error (STB EDIT API) : ", error.getMessage());
            error.printStackTrace();
            Toast.makeText(owner.owner.parent.fragment.getActivity(),
                    "Request couldn't be processed. Please try after some time." ,
                    Toast.LENGTH_LONG).show();
        }
        catch (Exception ignored) {}
    }
}

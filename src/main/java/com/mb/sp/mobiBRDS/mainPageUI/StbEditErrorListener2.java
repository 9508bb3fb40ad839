/*
 * Handles an error callback from the STB edit call: passes a labelled message to c.a.b.E.b, prints
 * the stack trace and shows a long retry-later toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class StbEditErrorListener2 implements c.a.b.w {
    final EditStbResponseListener2 editStbResponseListener2;

    StbEditErrorListener2(EditStbResponseListener2 listener) {
        editStbResponseListener2 = listener;
    }

    @Override
    public void a(c.a.b.B serviceError) {
        try {
            c.a.b.E.b("Error (STB EDIT API) : ", serviceError.getMessage());
            serviceError.printStackTrace();
            // A null anywhere along the chain of outer links throws here, and the catch swallows
            // it.
            Toast.makeText(editStbResponseListener2.outer.outer.outer.outer.outer.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {

        }
    }
}

/*
 * On failure, sends the message with an STB EDIT label to c.a.b.E.b and prints the stack trace. It
 * then shows a long retry toast on the activity reached through the requester chain; any exception
 * along the way is dropped.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class ToastErrorCallback implements c.a.b.w {
    final EditStbResponseListener3 requester;

    ToastErrorCallback(EditStbResponseListener3 requester) {
        this.requester = requester;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (STB EDIT API) : ", error.getMessage());
            error.printStackTrace();
            Toast.makeText(requester.outer.outer.outer.outer.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }

    }
}

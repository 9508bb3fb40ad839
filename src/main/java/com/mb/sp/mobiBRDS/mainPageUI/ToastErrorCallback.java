package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class ToastErrorCallback implements c.a.b.w {
    final StbEditRequester requester;

    ToastErrorCallback(StbEditRequester requester) {
        this.requester = requester;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (STB EDIT API) : ", error.getMessage());
            error.printStackTrace();
            Toast.makeText(requester.outer.outer.outer.outer.fragment.i(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }

    }
}

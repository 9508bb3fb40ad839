package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

/**
 * Logs the failure and shows a long toast. When fragment.getActivity() is null, only the log entry remains.
 */
class AddPackRequestErrorListener implements c.a.b.w {
    final AddPackRequestHandler handler;

    AddPackRequestErrorListener(AddPackRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
        if (handler.owner.parent.fragment.getActivity() != null) {
            Toast.makeText(handler.owner.parent.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        }
    }
}

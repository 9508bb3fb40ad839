package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class ErrorToastListener implements c.a.b.w {
    final OperatorSummaryFragment fragment;

    ErrorToastListener(OperatorSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (data API) : ", error.getMessage());
        error.printStackTrace();

        // The fragment may have lost its activity by the time the error arrives. In that case no
        // toast is shown and only the log remains.
        if (this.fragment.getActivity() != null) {
            Toast.makeText(this.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        }
    }
}

package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.Toast;

class PackRequestErrorListener2 implements c.a.b.w {
    @Override
    public void a(c.a.b.B volleyError) {
        c.a.b.E.b("Error (Collection Report API) : ", volleyError.getMessage());
        // The UI is touched only while getActivity() is non-null. The visibility set here matches what
        // CustomerResponseListener sets after queuing, so both paths leave the screen the same.
        if(parent.owner.owner.getActivity()!=null) {
            Toast.makeText(parent.owner.owner.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
            parent.owner.progressBar.setVisibility(View.GONE);
            parent.owner.primaryButton.setVisibility(View.VISIBLE);
            parent.owner.secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    PackRequestErrorListener2(CustomerResponseListener customerResponseListener) {
        parent = customerResponseListener;
    }

    final CustomerResponseListener parent;
}

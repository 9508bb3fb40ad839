/*
 * On an error, passes a label and the error message to c.a.b.E.b, then shows a long retry toast
 * through a field chain starting at host.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class EditCustomerErrorListener5 implements c.a.b.w {
    final MobileDataFetchResponseListener host;

    EditCustomerErrorListener5(MobileDataFetchResponseListener host) {
        this.host = host;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        // Every link from host.fragment onward must be non-null or this throws; only the final
        // activity is checked.
        if (host.fragment.deactivateDialogClickListener.owner.owner.fragment.getActivity() != null)
            Toast.makeText(host.fragment.deactivateDialogClickListener.owner.owner.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

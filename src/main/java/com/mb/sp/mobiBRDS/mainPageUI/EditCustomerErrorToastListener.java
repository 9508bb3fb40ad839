/*
 * On a failed Edit Customer request, logs the message through c.a.b.E.b. It then shows a long
 * toast in the fragment's activity, which it reaches through host.owner.outer.fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class EditCustomerErrorToastListener implements c.a.b.w
{
    final MobileDataFetchListener host;

    EditCustomerErrorToastListener(MobileDataFetchListener listener)
    {
        this.host = listener;
    }

    @Override
    public void a(c.a.b.B error)
    {
        // The message is logged before the activity check, so it is recorded even when no toast
        // can be shown.
        c.a.b.E.b("Error (Edit Customer API) : ", error.getMessage());
        // The toast is shown only when getActivity() is non-null.
        if (this.host.owner.outer.fragment.getActivity() != null)
            Toast.makeText(this.host.owner.outer.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}

/*
 * Handles a failed collection report request by handing the error message, with a label, to
 * c.a.b.E.b. If the success fragment is still attached to an activity, it shows a retry-later
 * toast, hides the progress bar and shows the collect-later button and content view again.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.Toast;

 class CollectionReportErrorHandler8 implements c.a.b.w {
    final PackRequestResponseListener owner;

    CollectionReportErrorHandler8(PackRequestResponseListener owner)
    {
        this.owner=owner;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
        if(owner.owner.successFragment.getActivity()!=null) {

            Toast.makeText(owner.owner.successFragment.getActivity(), "Request couldn't be processed. Please try after some time." ,
                    Toast.LENGTH_LONG).show();
            owner.owner.progressBar.setVisibility(View.GONE);
            owner.owner.collectLaterButton.setVisibility(View.VISIBLE);
            owner.owner.contentView.setVisibility(View.VISIBLE);

        }
    }
}

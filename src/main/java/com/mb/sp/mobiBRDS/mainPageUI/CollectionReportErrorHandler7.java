/*
 * Handles a failed request for the owner chain of a PackStatusResponseListener. It logs the error
 * message and, if the fragment is still attached, shows a try-later toast and replaces the loading
 * view with the collect-later button and the retry view.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.Toast;

class CollectionReportErrorHandler7 implements c.a.b.w {
    final PackStatusResponseListener host;

    CollectionReportErrorHandler7(PackStatusResponseListener host) {
        this.host = host;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
        // getActivity returns null once the fragment is detached, so the toast and the view
        // changes are skipped in that case.
        if (host.owner.fragment.getActivity() != null) {
            Toast.makeText(host.owner.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
            host.owner.loadingView.setVisibility(View.GONE);
            host.owner.collectLaterButton.setVisibility(View.VISIBLE);
            host.owner.retryView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * On a failed Collection Report request, logs the message and shows a long toast using the host
 * fragment's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorToast2 implements c.a.b.w {
    final PacksFragment host;

    CollectionReportErrorToast2(PacksFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            Toast.makeText(this.host.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Reached when the logging or the toast throws, for example when getContext() gives
            // null to makeText.
            e.printStackTrace();
        }

    }
}

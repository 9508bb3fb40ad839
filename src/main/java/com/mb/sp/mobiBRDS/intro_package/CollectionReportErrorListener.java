package com.mb.sp.mobiBRDS.intro_package;

import android.widget.Toast;

import c.a.b.B;
import c.a.b.E;

/**
 * Error handler for the packs request. It only shows a toast, so the first sync stops with the
 * progress bar still visible.
 */
class CollectionReportErrorListener implements c.a.b.w {
    final DownSyncResponseListener parent;
    CollectionReportErrorListener(DownSyncResponseListener parent1)
    {
        this.parent = parent1;
    }
    @Override
    public
    void a(B error) {
        try{
            E.b("Error (Collection Report API) : ", error.getMessage());
            Toast.makeText(parent.activity, "Agent Api Error Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}

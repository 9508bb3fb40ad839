package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.MainActivity;

import c.a.b.B;
import c.a.b.E;

/**
 * Error handler for the packs request. It shows a toast, hides the progress bar and opens
 * MainActivity with the customers already stored, as a failed down sync does.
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
            parent.progressBar.setVisibility(View.GONE);
            parent.activity.startActivity(new Intent(parent.activity, MainActivity.class));
            parent.activity.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}

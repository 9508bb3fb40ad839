package com.mb.sp.mobiBRDS.intro_package;

import android.view.View;
import android.widget.Toast;

import c.a.b.B;
import c.a.b.E;

class SyncErrorListener implements c.a.b.w {
    final SalesFormClickListener holder;
    SyncErrorListener(SalesFormClickListener holder1)
    {
        this.holder = holder1;
    }
    @Override
    public
    void a(B error) {
        E.b("Error (Register Customer) : ", error.getMessage());
        Toast.makeText(holder.activity.getApplicationContext(),"Request couldn't be processed. Please try after some time.",Toast.LENGTH_LONG).show();
        // Shows a toast and hides the progress bar shown at submit. The current screen stays open.
        holder.progressBar.setVisibility(View.GONE);
    }
}

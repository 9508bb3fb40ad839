/*
 * a passes the error message to c.a.b.E.b, prints the stack trace and resets the owner's screen by
 * showing firstView and hiding secondView.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

class CollectionReportErrorVisibilityListener implements c.a.b.w {
    final SaltResponseListener owner;

    CollectionReportErrorVisibilityListener(SaltResponseListener saltResponseListener) {
        this.owner = saltResponseListener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            this.owner.owner.firstView.setVisibility(View.VISIBLE);
            this.owner.owner.secondView.setVisibility(View.GONE);
        } catch (Exception e) {
            // The catch repeats the two visibility calls so the screen is reset even when an
            // earlier line throws.
            this.owner.owner.firstView.setVisibility(View.VISIBLE);
            this.owner.owner.secondView.setVisibility(View.GONE);
        }
    }
}

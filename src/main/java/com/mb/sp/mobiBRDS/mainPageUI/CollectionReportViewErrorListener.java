/*
 * On an error callback, shows the owner's layout again and hides its progress bar, then hands the
 * message to c.a.b.E.b and prints the stack trace.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

class CollectionReportViewErrorListener implements c.a.b.w {
    final PackageListClickListener owner;

    CollectionReportViewErrorListener(PackageListClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        // Anything thrown here, such as from a null owner view, is swallowed, so the callback
        // itself never throws.
        try {
            this.owner.layout.setVisibility(View.VISIBLE);
            this.owner.progressBar.setVisibility(View.GONE);
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {
        }

    }
}

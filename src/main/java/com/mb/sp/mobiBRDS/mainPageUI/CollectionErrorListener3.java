/*
 * On a failed request, logs the error message under a collection report tag and shows a long
 * retry-later toast on the active packs fragment's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionErrorListener3 implements c.a.b.w {
    final ActivePacksFragment actPacksFragment;

    CollectionErrorListener3(ActivePacksFragment actPacksFragment) {
        this.actPacksFragment = actPacksFragment;
    }

    @Override
    public void a(c.a.b.B error) {
        // Anything thrown while logging or showing the toast is printed and swallowed.
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());


            Toast.makeText(actPacksFragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

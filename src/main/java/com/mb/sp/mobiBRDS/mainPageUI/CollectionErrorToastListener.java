/*
 * Shows the failure without changing page state; the fragment is used only for its context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

/**
 * Reports a failed active-packs request from ModifyPacksFragment. It logs the message and shows a
 * long toast.
 */
class CollectionErrorToastListener implements c.a.b.w {
    final ModifyPacksFragment fragment;

    CollectionErrorToastListener(ModifyPacksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            // A detached fragment gives a null context; the resulting exception is printed and no
            // toast is shown.
            Toast.makeText(this.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Passes a failed existing-package-list request's message to c.a.b.E.b and prints its stack trace;
 * any exception while doing so is swallowed, so this callback never throws.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Error callback of the existing-package-list request of the remove-packs page. It only logs; the
 * stored r_code keeps its earlier value. The fragment argument is not kept.
 */
class ExistingPackagesErrorListener implements c.a.b.w {
    ExistingPackagesErrorListener(DeletePacksFragment fragment) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Existing Package List API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}

/*
 * Takes a failed package-list request, writes it to the log and leaves the page's state untouched.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Error callback of the box's SMS package-list request on the packs page; it only logs, and the
 * stored r_code keeps its previous value.
 */
class PackageListErrorListener implements c.a.b.w {
    /**
     * The fragment argument is not stored, so this listener never touches the page.
     */
    PackageListErrorListener(PacksFragment fragment) {
    }

    @Override
    public void a(c.a.b.B error) {
        // Any exception raised while logging is swallowed, so the callback never throws.
        try {
            c.a.b.E.b("Error (Existing Package List API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}

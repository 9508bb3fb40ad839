/*
 * Overrides nothing; the delete-packs fragment and queue go straight to
 * ExistingPackListClickListener2.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Apply button of the delete-packs page: the existing-package-list request of
 * ExistingPackListClickListener2, sent for the fragment's customer.
 */
class ApplyPacksClickListener extends ExistingPackListClickListener2 {
    ApplyPacksClickListener(DeletePacksFragment deletePacksFragment, c.a.b.v requestQueue) {
        super(deletePacksFragment, requestQueue);
    }
}

/*
 * Adds no behaviour of its own: the page, pack id and pack type go to BasePackDeleteListener,
 * whose handling is used unchanged.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Remove button of a pack row on the delete-packs page: the removal done by
 * BasePackDeleteListener for that pack id and pack type.
 */
class RemovePackClickListener extends BasePackDeleteListener {
    RemovePackClickListener(DeletePacksFragment owner, String packId, String packType) {
        super(owner, packId, packType);
    }
}

/*
 * Asks for confirmation before deactivating an stb from ModifyPacksFragment. Nothing is sent here;
 * the YES handler receives this listener and acts on it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener class for onClick
 * Used in ModifyPacksFragment
 * For deactivating a stb with confirmation popup
 */
class DeactivateClickListener implements View.OnClickListener {
    final ModifyPacksFragment owner;
    final ModifyPacksFragment fragment;

    DeactivateClickListener(ModifyPacksFragment owner) {
        this.owner = owner;
        this.fragment = owner;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder adb = new AlertDialog.Builder(owner.getContext());
        adb.setTitle("Confirm");
        adb.setMessage("Are you sure You Want to Deactive?");

        /**
         * Accepting the popup will notify DeactivateStbDialogClickListener
         */
        adb.setPositiveButton("YES", new DeactivateStbDialogClickListener(this));

        /**
         * Declining the popup will notify DismissDialogClickListener6
         */
        adb.setNegativeButton("NO", new DismissDialogClickListener6(this));
        // Both button listeners receive this instance rather than the fragment itself, and the
        // dialog is shown at once.
        adb.create().show();
    }
}

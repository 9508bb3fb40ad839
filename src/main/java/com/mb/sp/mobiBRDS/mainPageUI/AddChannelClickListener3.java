/*
 * Swaps the customer fragment container to ModifyPacksFragment4 when the bound view is clicked,
 * and hands it the owner fragment's userInfo.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

/**
 * Listener class for onClick()
 * It is used in ModifyPacksFragment
 * Used to change the fragment to ModifyPacksFragment4
 */
class AddChannelClickListener3 implements View.OnClickListener {
    final ModifyPacksFragment owner;

    /**
     * Parameterised constructor
     * @param owner : ModifyPacksFragment class
     */
    AddChannelClickListener3(ModifyPacksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Changing the fragment
        androidx.fragment.app.FragmentTransaction fragmentTransaction = Objects.requireNonNull(owner.getActivity()).getSupportFragmentManager().beginTransaction();
        // The transaction is never added to the back stack, so Back does not return to
        // ModifyPacksFragment. The requireNonNull on the line above throws if the fragment is no
        // longer attached to an activity.
        fragmentTransaction.replace(R.id.main_activity_customer_fragment, new ModifyPacksFragment4(owner.userInfo), "Add_channel_brds1");
        fragmentTransaction.commit();
    }
}

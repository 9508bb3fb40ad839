/*
 * Replaces the customer fragment area with a ModifyPacksFragment for the fragment's customer,
 * tagged ModifyPacksPage. With no activity attached, requireNonNull throws a NullPointerException
 * that nothing here catches.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class ModifyPacksClickListener2 implements View.OnClickListener {
    final ModifyPacksFragment4 fragment;

    ModifyPacksClickListener2(ModifyPacksFragment4 fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.fragment.app.FragmentActivity activity= fragment.getActivity();
        Objects.requireNonNull(activity);
        androidx.fragment.app.FragmentTransaction transaction =activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment,
                new ModifyPacksFragment(fragment.customer),
                "ModifyPacksPage");
        transaction.commit();
    }
}

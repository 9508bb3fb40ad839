/*
 * When tapped, shows the customer layout and replaces the main_activity_customer_fragment
 * container with a new AreaSummaryFragment, tagged "area_summary", through the hosting activity's
 * fragment manager.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class AreaSummaryClickListener implements View.OnClickListener {
    final ReportFragment fragment;

    AreaSummaryClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        // This runs before the transaction, so the layout is already switched if the lines below
        // throw.
        MainActivity.showCustomerLayout();
        // A null owner.getActivity() throws NullPointerException here. Nothing in this listener catches it.
        androidx.fragment.app.FragmentTransaction transaction = Objects.requireNonNull(fragment.getActivity()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new AreaSummaryFragment(), "area_summary");
        transaction.commit();
    }
}

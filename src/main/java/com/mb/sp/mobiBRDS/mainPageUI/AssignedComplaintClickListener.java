/*
 * On a click, shows the customer layout through MainActivity and replaces the customer fragment
 * container with a new dash_AssignedComplaint, tagged comp_list.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class AssignedComplaintClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    AssignedComplaintClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showCustomerLayout();
        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
        // A detached fragment has no activity, so requireNonNull throws before any transaction is
        // started.
        Objects.requireNonNull(activity);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new dash_AssignedComplaint(), "comp_list");
        transaction.commit();
    }
}

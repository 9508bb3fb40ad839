/*
 * Switches to the customer layout and, when clicked, puts a new AssignedComplaintsFragment tagged
 * comp_list into the customer container.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class ViewComplaintsClickListener implements View.OnClickListener {
    final ReportFragment fragment;

    ViewComplaintsClickListener(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showCustomerLayout();
        // Throws NullPointerException if getActivity() returns null.
        FragmentTransaction transaction = Objects.requireNonNull(this.fragment.getActivity()).getSupportFragmentManager().beginTransaction();
        AssignedComplaintsFragment assignedComplaintsFragment = new AssignedComplaintsFragment();
        transaction.replace(R.id.main_activity_customer_fragment, assignedComplaintsFragment, "comp_list");
        // The transaction is not added to the back stack, so Back does not reverse this
        // replacement.
        transaction.commit();

    }
}

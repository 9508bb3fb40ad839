/*
 * Click handler that shows the customer layout through MainActivity, then replaces the customer
 * fragment area with a new StbReportFragment built from this fragment's customerData, tagged
 * "stb".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class ReplaceFragmentClickListener implements View.OnClickListener {

    final StbReportFragment fragment;

    ReplaceFragmentClickListener(StbReportFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {
        MainActivity.showCustomerLayout();
        androidx.fragment.app.FragmentActivity fragmentActivity = fragment.getActivity();
        // Fails with NullPointerException when getActivity() returns null.
        Objects.requireNonNull(fragmentActivity);
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // commit() schedules the replacement for the fragment manager to run later rather than
        // running it at once.
        fragmentTransaction.replace(R.id.main_activity_customer_fragment, new StbReportFragment(fragment.customerData), "stb").commit();
    }
}

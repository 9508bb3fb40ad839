/*
 * On click, stores "Monthly" under type1 and calls MainActivity.showCustomerLayout. It then
 * replaces whatever sits in the customer fragment container with a new ReportFragment2 tagged
 * "Reports".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

/**
 * Opens the report list (ReportFragment2) for monthly reports.
 */
class MonthlyReportClickListener implements View.OnClickListener {
    private final ReportFragment reportFragment;

    MonthlyReportClickListener(ReportFragment reportFragment) {
        this.reportFragment = reportFragment;
    }

    @Override
    public void onClick(View v) {
        LocalDataStore.saveSetting(reportFragment.getActivity(), "type1", "Monthly");
        MainActivity.showCustomerLayout();
        // Throws NullPointerException here when getActivity() returns null, before any transaction
        // starts.
        androidx.fragment.app.FragmentTransaction ft = Objects.requireNonNull(reportFragment.getActivity()).getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_activity_customer_fragment, new ReportFragment2(), "Reports");
        // commit schedules the swap on the main thread instead of running it at once, and throws
        // IllegalStateException if the activity has already saved its state.
        ft.commit();
    }
}

package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

/**
 * Opens the report list for monthly reports.
 */
class MonthlyReportClickListener implements View.OnClickListener {
    final ReportFragment fragment;

    MonthlyReportClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Saved before the fragment swap, so "type1" already reads "Monthly" when
        // ReportListFragment is created.
        LocalDataStore.saveSetting(fragment.i(), "type1", "Monthly");
        MainActivity.showCustomerLayout();
        androidx.fragment.app.FragmentActivity activity = fragment.i();
        // Throws NullPointerException here when i() returns null, before any transaction starts.
        Objects.requireNonNull(activity);
        androidx.fragment.app.FragmentTransaction transaction = activity.n().g();
        transaction.j(R.id.main_activity_customer_fragment, new ReportListFragment(), "Reports");
        transaction.f();
    }
}

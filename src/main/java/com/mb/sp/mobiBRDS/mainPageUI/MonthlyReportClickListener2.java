/*
 * Saves "Monthly" under type1, switches MainActivity to its customer layout and replaces the
 * customer container with a DailyReportFragment tagged "Reports". The setting is written before
 * the report page is created.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

/**
 * The Reports page's monthly card: stores the report type "Monthly" and opens the report screen.
 */
class MonthlyReportClickListener2 implements View.OnClickListener {
    final ReportFragment fragment;

    MonthlyReportClickListener2(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LocalDataStore.saveSetting(fragment.getActivity(), "type1", "Monthly");
        MainActivity.showCustomerLayout();
        // requireNonNull throws if the fragment has no activity; by then the setting and the
        // layout switch above have already happened.
        FragmentActivity activity = Objects.requireNonNull(fragment.getActivity());
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new DailyReportFragment(), "Reports");
        transaction.commit();
    }
}

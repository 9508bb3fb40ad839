/*
 * Opens the operator summary screen on click. The listener calls MainActivity.showCustomerLayout,
 * then replaces whatever sits in the customer fragment container of the ReportFragment's activity
 * with a new OperatorSummaryFragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class CompanyListClickListener implements View.OnClickListener {
    final ReportFragment reportFragment;

    CompanyListClickListener(ReportFragment reportFragment) {
        this.reportFragment = reportFragment;
    }

    /**
     * Puts a new OperatorSummaryFragment into main_activity_customer_fragment under the tag
     * "comp_list". requireNonNull throws if reportFragment.getActivity() yields null.
     */
    public void onClick(View v) {
        MainActivity.showCustomerLayout();
        androidx.fragment.app.FragmentActivity operatorFrag = reportFragment.getActivity();
        androidx.fragment.app.FragmentTransaction fmTransaction = Objects.requireNonNull(operatorFrag).getSupportFragmentManager().beginTransaction();
        OperatorSummaryFragment operatorSummaryFragment = new OperatorSummaryFragment();
        // replace removes any fragment already in the container before adding the new one. The
        // "comp_list" tag lets findFragmentByTag locate it later, and commit schedules the change
        // instead of running it at once.
        fmTransaction.replace(R.id.main_activity_customer_fragment, operatorSummaryFragment, "comp_list");
        fmTransaction.commit();
    }
}

/*
 * On click, stores "expiry" under the type1 setting and switches MainActivity to the customer
 * layout. It then replaces whatever is in main_activity_customer_fragment with a new
 * ExpiryReportFragment tagged "Reports".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class ReportFragmentExpiryClickListener implements View.OnClickListener {
    final ReportFragment fragment;

    ReportFragmentExpiryClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The setting is saved before the transaction, so it is already stored when
        // ExpiryReportFragment is created.
        LocalDataStore.saveSetting(this.fragment.getActivity(), "type1", "expiry");
        MainActivity.showCustomerLayout();
        // Throws NullPointerException if getActivity() returns null; nothing catches it here.
        FragmentTransaction transaction = Objects.requireNonNull(this.fragment.getActivity()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new ExpiryReportFragment(), "Reports");
        // commit schedules the replace rather than running it at once.
        transaction.commit();
    }
}

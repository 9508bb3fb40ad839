package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class ReportFragmentDailyClickListener implements View.OnClickListener {
    final ReportFragment fragment;

    ReportFragmentDailyClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The daily type is stored before DailyReportFragment is created, so it is already in place.
        LocalDataStore.saveSetting(this.fragment.getActivity(), "type1", "daily");
        MainActivity.showCustomerLayout();
        // Throws NullPointerException if getActivity() returns null.
        FragmentTransaction transaction = Objects.requireNonNull(this.fragment.getActivity()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new DailyReportFragment(), "Reports");
        transaction.commit();
    }
}

/*
 * Opens the report screen in monthly mode: it stores "Monthly" under the type1 setting, shows the
 * customer layout, and places a new DailyReportFragment in that layout's container.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class MonthlyReportClickListener3 implements View.OnClickListener{

    final HomeFragment fragment;

    MonthlyReportClickListener3(HomeFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        // The setting is written before the fragment is created, so any code that reads type1 as
        // the new fragment starts already sees "Monthly".
        LocalDataStore.saveSetting(fragment.getActivity(), "type1", "Monthly");
        MainActivity.showCustomerLayout();
        FragmentActivity activity = Objects.requireNonNull(fragment.getActivity());
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container and tags the new one "Reports";
        // commit schedules the change instead of running it immediately.
        transaction.replace(R.id.main_activity_customer_fragment, new DailyReportFragment(), "Reports");
        transaction.commit();
    }
}

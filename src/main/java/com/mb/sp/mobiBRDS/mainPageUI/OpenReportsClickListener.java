/*
 * On click, records "daily" under the "type1" setting, switches MainActivity to its customer
 * layout, and replaces the customer container with a new DailyReportFragment tagged "Reports". The
 * setting is written before the fragment is built, so it is already stored when that fragment is
 * created.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class OpenReportsClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    OpenReportsClickListener(HomeFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LocalDataStore.saveSetting(fragment.getActivity(), "type1", "daily");
        MainActivity.showCustomerLayout();
        androidx.fragment.app.FragmentManager fragmentManager = Objects.requireNonNull(fragment.getActivity()).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_activity_customer_fragment, new DailyReportFragment(), "Reports");
        fragmentTransaction.commit();
    }
}

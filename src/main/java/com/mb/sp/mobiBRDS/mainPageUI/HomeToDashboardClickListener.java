/*
 * On click, opens the dashboard from home with its filters reset: area position 0, type all, the
 * all-customers preference on, and the paid and unpaid preferences off.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

class HomeToDashboardClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    @Override
    public void onClick(View v) {
        try {
            LocalDataStore.saveSetting(fragment.getContext(), "Area_Position", "0");
            LocalDataStore.saveSetting(fragment.getContext(), "type", "all");
            // The area and type settings are written before navigating and the three customer
            // preferences after it; if navigate throws, the catch logs it and those three are left
            // unchanged.
            androidx.navigation.Navigation.findNavController(v).navigate(R.id.action_navigation_home_to_navigation_dashboard, null, null);
            LocalDataStore.saveSetting(fragment.getContext(), "unpaidCustomerPreference", "false");
            LocalDataStore.saveSetting(fragment.getContext(), "paidCustomerPreference", "false");
            LocalDataStore.saveSetting(fragment.getContext(), "allCustomerPreference", "true");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    HomeToDashboardClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}

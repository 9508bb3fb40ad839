/*
 * Opens the dashboard in unpaid mode when its view is clicked. It resets Area_Position to 0, sets
 * type to unpaid, navigates from home to the dashboard, and then stores the three customer-filter
 * preferences so that only unpaidCustomerPreference is true.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.navigation.Navigation;

import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class HomeUnpaidClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    @Override
    public void onClick(View v) {
        try {
            // Every setting is written through LocalDataStore.saveSetting with the fragment's
            // context. An exception at any step is printed and stops the steps after it.
            LocalDataStore.saveSetting(fragment.getContext(), "Area_Position", "0");
            LocalDataStore.saveSetting(fragment.getContext(), "type", "unpaid");
            Navigation.findNavController(v).navigate(R.id.action_navigation_home_to_navigation_dashboard, null, null);
            LocalDataStore.saveSetting(fragment.getContext(), "unpaidCustomerPreference", "true");
            LocalDataStore.saveSetting(fragment.getContext(), "paidCustomerPreference", "false");
            LocalDataStore.saveSetting(fragment.getContext(), "allCustomerPreference", "false");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    HomeUnpaidClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}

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
            LocalDataStore.saveSetting(fragment.m(), "Area_Position", "0");
            LocalDataStore.saveSetting(fragment.m(), "type", "unpaid");
            Navigation.findNavController(v).navigate(R.id.action_navigation_home_to_navigation_dashboard, null, null);
            LocalDataStore.saveSetting(fragment.m(), "unpaidCustomerPreference", "true");
            LocalDataStore.saveSetting(fragment.m(), "paidCustomerPreference", "false");
            LocalDataStore.saveSetting(fragment.m(), "allCustomerPreference", "false");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    HomeUnpaidClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}

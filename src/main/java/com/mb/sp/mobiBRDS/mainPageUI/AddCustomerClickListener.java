/*
 * On click, switches the main activity to its customer layout and then puts a new
 * AddCustomerFragment, tagged AddCustomer, in the customer container, replacing what was there.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class AddCustomerClickListener implements View.OnClickListener {
    AddCustomerClickListener(DashboardFragment fragment) {

    }

    @Override
    public void onClick(View view) {
        MainActivity.showCustomerLayout();
        androidx.fragment.app.FragmentActivity ac = DashboardFragment.hostActivity;
        // If DashboardFragment.hostActivity is null, requireNonNull throws here, and nothing in
        // this method catches it.
        androidx.fragment.app.FragmentTransaction ft = Objects.requireNonNull((ac)).getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_activity_customer_fragment, new AddCustomerFragment(), "AddCustomer");
        ft.commit();
    }
}

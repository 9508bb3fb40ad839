/*
 * Opens the barcode scanner when the settings screen is tapped: it switches the main activity to
 * its customer layout, then swaps a new BarcodeScanFragment into the customer fragment container
 * through the host fragment's activity.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class BarcodeOpenClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    BarcodeOpenClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        MainActivity.showCustomerLayout();
        FragmentActivity activity = fragment.getActivity();
        // The fragment must still be attached, because a detached fragment has no activity and
        // this throws before any transaction starts.
        Objects.requireNonNull(activity);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_activity_customer_fragment, new BarcodeScanFragment(), "barcode");
        // commit() schedules the replace to run later, and since nothing is added to the back
        // stack, Back does not undo it.
        ft.commit();
    }

}

/*
 * Click handler that shows the customer layout and replaces the customer fragment container with a
 * new BarcodeScanFragment tagged "barcode".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class BarcodeClickListener implements View.OnClickListener {


  final PaymentCollectionFragment page;

  BarcodeClickListener(PaymentCollectionFragment page) {
    this.page = page;
  }

  public void onClick(View paramView) {


    MainActivity.showCustomerLayout();
    androidx.fragment.app.FragmentActivity activity = this.page.getActivity();
    // Throws NullPointerException when the fragment has no activity, before any transaction
    // starts.
    Objects.requireNonNull(activity);
    androidx.fragment.app.FragmentTransaction w = activity.getSupportFragmentManager().beginTransaction();
    w.replace(R.id.main_activity_customer_fragment, new BarcodeScanFragment(),"barcode");
    w.commit();
  }
}

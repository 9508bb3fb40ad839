/*
 * Dialog button handler that replaces the customer container with a PaymentCollectionFragment
 * tagged "PaymentCollectionPage". The fragment is built from the customer held by the fragment
 * reached through page.owner.parent.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class PaymentCollectionDialogListener implements DialogInterface.OnClickListener {


  final PackImportResponseListener page;

  PaymentCollectionDialogListener(PackImportResponseListener page) {
    this.page = page;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    androidx.fragment.app.FragmentActivity activity = this.page.owner.parent.fragment.getActivity();
    // Throws before any transaction when that fragment has no activity.
    Objects.requireNonNull(activity);
    androidx.fragment.app.FragmentTransaction w = activity.getSupportFragmentManager().beginTransaction();
    w.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(this.page.owner.parent.fragment.customer),"PaymentCollectionPage");
        w.commit();
  }
}

/*
 * Dialog button handler that finds the DeletePacksFragment tagged "Delete_channel_brds", takes its
 * customer info, and replaces the customer container with a PaymentCollectionFragment for that
 * customer.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ChannelDeleteDialogListener implements DialogInterface.OnClickListener {
  final SubmitSuccessListener parent;

  ChannelDeleteDialogListener(SubmitSuccessListener paramSubmitSuccessListener) {
    this.parent = paramSubmitSuccessListener;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    androidx.fragment.app.FragmentManager k = this.parent.owner.owner.parent.caller.parent.parent.fragment.getFragmentManager();
    DeletePacksFragment fragment;
    if (k != null) {
      fragment = (DeletePacksFragment) k.findFragmentByTag("Delete_channel_brds");
    } else {
      fragment = null;
    }
    // Throws NullPointerException when the manager or the tagged fragment is missing, so no
    // transaction is begun on a null manager.
    Objects.requireNonNull( fragment);
    JSONObject jSONObject = fragment.getCustomerInfo();
    androidx.fragment.app.FragmentTransaction w = k.beginTransaction();
    w.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(jSONObject),"PaymentCollectionPage");
    w.commit();
  }
}

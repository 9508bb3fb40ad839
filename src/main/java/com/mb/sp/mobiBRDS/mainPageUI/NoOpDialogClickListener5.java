/*
 * Dialog button listener whose onClick does nothing and whose constructor ignores its argument.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener5 implements DialogInterface.OnClickListener {
  NoOpDialogClickListener5(ModifyPackClickListener ownerView) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}

/*
 * Dialog button listener with an empty onClick; its constructor keeps no reference to its
 * argument.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogCloseListener implements DialogInterface.OnClickListener {
  NoOpDialogCloseListener(ComplaintCloseClickListener ownerView) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}

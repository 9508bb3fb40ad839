/*
 * Dialog button listener that does nothing; its constructor ignores the StatusResponseListener2
 * argument.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener9
  implements DialogInterface.OnClickListener
{
  NoOpDialogClickListener9(StatusResponseListener2 paramStatusResponseListener)
  {
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}

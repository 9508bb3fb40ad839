/*
 * Error callback that logs the error message under a fixed label and prints its stack trace, and
 * whose constructor argument is unused.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionReportErrorListener7 implements c.a.b.w {
  CollectionReportErrorListener7(ChangeBrdsStatusListener ownerFragment) {}

  @Override
  public void a(c.a.b.B error) {
    try {
      c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
      error.printStackTrace();
    } catch (Exception ignored) {
    }
  }
}

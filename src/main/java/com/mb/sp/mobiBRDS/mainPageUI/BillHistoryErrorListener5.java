/*
 * Error callback for the bill history request. It hands the error message to c.a.b.E.b with a
 * fixed label and shows a long toast asking the user to retry later.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class BillHistoryErrorListener5 implements c.a.b.w {
    final TransactionHistoryFragment owner;

    BillHistoryErrorListener5(TransactionHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        // Any exception raised while reporting is swallowed, so this callback never throws.
        try {
            c.a.b.E.b("Error (Bill History API) : ", error.getMessage());
            Toast.makeText(owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            /*Do Nothing*/
        }
    }
}

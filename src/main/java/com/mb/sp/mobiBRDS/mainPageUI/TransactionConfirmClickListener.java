package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

/**
 * Click handler of the collect button on the customer's payment page: it checks the amount and
 * phone and asks for confirmation before the collection is sent. PaymentDialogHolder implements it.
 */
interface TransactionConfirmClickListener extends View.OnClickListener {
}

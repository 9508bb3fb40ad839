/*
 * Gives the BRDS success page its own type for the customer-details reply without adding any
 * behaviour. The constructor passes all five arguments unchanged to StbRenewalFragment, which does
 * the work.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

/**
 * Customer-details reply of the BRDS success page. The handling is StbRenewalFragment's, which
 * takes the same fragment, root view, progress bar and two buttons.
 */
class CustomerDetailsResponseListener8 extends StbRenewalFragment {
    CustomerDetailsResponseListener8(BrdsSuccessFragment brdsSuccessFragment, View view, ProgressBar progressBar, Button button, Button button2) {
        super(brdsSuccessFragment, view, progressBar, button, button2);
    }
}

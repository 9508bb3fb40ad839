package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Opens the payment collection page built from the renew channel fragment's response, under the
 * tag "PaymentCollectionPage".
 */
class PaymentPageClickListener implements DialogInterface.OnClickListener {
    final EditCustomerSuccessListener listener;

    PaymentPageClickListener(EditCustomerSuccessListener l) {
        listener = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.fragment.app.K fragmentManager = listener.parent.parent.parent.parent.parent.fragment.r();
        RenewChannelFragment renewFragment = (RenewChannelFragment) (fragmentManager != null ? com.mb.sp.mobiBRDS.R("renew_channel_BRDS") : null);
        // If no renew fragment was found, this throws NullPointerException and no transaction is
        // made.
        JSONObject provisioningResponse = Objects.requireNonNull(renewFragment).getResponseObject();
        androidx.fragment.app.W transaction = fragmentManager.g();
        PaymentCollectionFragment pcf = new PaymentCollectionFragment(provisioningResponse);
        transaction.j(R.id.main_activity_customer_fragment, pcf, "PaymentCollectionPage");
        transaction.f();
    }
}

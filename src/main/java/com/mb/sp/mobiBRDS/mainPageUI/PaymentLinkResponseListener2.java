/*
 * Takes a payment-link response and opens the returned url in a new OnlinePaymentFragment. The url
 * is passed as the "url" argument. The fragment replaces the customer container under the tag
 * "pay1" after MainActivity.showCustomerLayout runs. Any failure, such as a missing data object or
 * url, is printed and no navigation happens.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.os.Bundle;
import android.util.Log;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class PaymentLinkResponseListener2 implements c.a.b.x {
    final PaymentRequestClickListener owner;
    final JSONObject paymentData;

    PaymentLinkResponseListener2(PaymentRequestClickListener listener, JSONObject paymentData) {
        this.owner = listener;
        this.paymentData = paymentData;
    }

    @Override
    public void a(Object param1) {
        JSONObject response = (JSONObject) param1;
        synchronized (this) {
            try {
                // paymentData is the caller's object, so setting name to the text "null" changes
                // it for the caller too.
                this.paymentData.put("name", "null");
                JSONObject jo = response.getJSONObject("data");
                // "re" stores the data object's own string form inside that object; only url is
                // read from it afterwards.
                jo.put("re", response.getString("data"));
                OnlinePaymentFragment onlinePaymentFragment = new OnlinePaymentFragment();
                Bundle args = new Bundle();
                args.putString("url", jo.getString("url"));
                onlinePaymentFragment.setArguments(args);
                Log.e("response_payment_link", jo.getString("url"));
                MainActivity.showCustomerLayout();
                androidx.fragment.app.FragmentActivity activity = owner.paymentFragment.getActivity();
                // getActivity is null once the fragment is detached. This throws, and the catch
                // prints the trace without any navigation.
                Objects.requireNonNull(activity);
                androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // replace removes any fragment already in the customer container before adding the
                // payment page.
                transaction.replace(R.id.main_activity_customer_fragment, onlinePaymentFragment, "pay1");
                transaction.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

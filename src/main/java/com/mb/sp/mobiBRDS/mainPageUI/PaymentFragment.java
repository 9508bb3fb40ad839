/*
 * Shows the operator's pending subscription payment: a greeting with the stored "operatorName",
 * the stored "remainingBalance" on its own and inside a due message, and a pay button wired to
 * PaymentRequestClickListener. All values are read from LocalDataStore when the view is created,
 * so later changes appear only when the view is created again.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Objects;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

public class PaymentFragment extends androidx.fragment.app.Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_payment,container,false);
        TextView cust_name = view.findViewById(R.id.cust_name);
        // requireNonNull throws if the fragment has no context when its view is built.
        cust_name.setText("Hello,"+ LocalDataStore.getSetting(Objects.requireNonNull(getContext()),"operatorName"));
        TextView amount_due = view.findViewById(R.id.amount_due);
        amount_due.setText(LocalDataStore.getSetting(getActivity(),"remainingBalance"));
        TextView due_amt = view.findViewById(R.id.due_amt);
        due_amt.setText("Your Subscription fee of Rs. "+LocalDataStore.getSetting(getActivity(),"remainingBalance")+" is due.");
        Button click_to_pay = view.findViewById(R.id.click_to_pay);
        click_to_pay.setOnClickListener(new PaymentRequestClickListener(PaymentFragment.this));
        return view;

    }
}

/*
 * Displays the fragment_inactive_payment layout and nothing more. The view is inflated with
 * attachToRoot false because the fragment manager adds it to the container itself.
 */
package com.mb.sp.mobiBRDS.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mb.sp.mobiBRDS.R;

public class InactivePaymentFragment extends androidx.fragment.app.Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inactive_payment, container, false);
        return view;
    }
}

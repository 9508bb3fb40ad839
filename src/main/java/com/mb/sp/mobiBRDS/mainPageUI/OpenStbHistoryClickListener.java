/*
 * From a StbReportFragment, a click replaces the main_activity_customer_fragment container with a
 * new TransactionHistoryFragment for the same customerData, the reverse of
 * OpenStbFragmentClickListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class OpenStbHistoryClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        // Throws NullPointerException when fragment.getActivity() returns null.
        Objects.requireNonNull(activity);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Unlike OpenStbFragmentClickListener, MainActivity's layout is not switched before this
        // replacement.
        transaction.replace(R.id.main_activity_customer_fragment, new TransactionHistoryFragment(fragment.customerData), "TransactionHistoryPage");
        transaction.commit();
    }

    final StbReportFragment fragment;

    OpenStbHistoryClickListener(StbReportFragment stbreportfragment)
    {
        fragment = stbreportfragment;
    }
}

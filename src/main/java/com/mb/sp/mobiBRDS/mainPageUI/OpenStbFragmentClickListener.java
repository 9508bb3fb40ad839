/*
 * On a click, switches MainActivity to its customer layout, then replaces the
 * main_activity_customer_fragment container with a StbReportFragment for the
 * TransactionHistoryFragment's customerData, tagged stb.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class OpenStbFragmentClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        MainActivity.showCustomerLayout();
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        // Throws NullPointerException when the fragment is detached; showCustomerLayout has
        // already run by then.
        Objects.requireNonNull(activity);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new StbReportFragment(fragment.customerData), "stb");
        // commit() schedules the replacement to run later rather than at once.
        transaction.commit();
    }

    final TransactionHistoryFragment fragment;

    OpenStbFragmentClickListener(TransactionHistoryFragment transactionhistoryfragment)
    {
        fragment = transactionhistoryfragment;
    }
}

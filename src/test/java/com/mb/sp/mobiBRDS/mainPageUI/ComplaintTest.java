package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.*;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends ServerTest {
    @Test
    public void explore() {
        MainActivity main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.navigation_dashboard).performClick();
        idleUntil(() -> DashboardFragment.customerRecyclerView != null && DashboardFragment.customerRecyclerView.getChildCount() > 0);
        RecyclerView rv = DashboardFragment.customerRecyclerView;
        System.out.println("ROWS " + rv.getChildCount());
        rv.getChildAt(0).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PaymentCollectionPage") != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("PaymentCollectionPage").getView();
        System.out.println("PAGE " + page);
    }
}

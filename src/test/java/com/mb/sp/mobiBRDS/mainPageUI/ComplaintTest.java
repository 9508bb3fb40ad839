/*
 * Raises complaints from the customer page through the ComplaintsPage fragment. It checks the
 * printed slip, the return to the customer page and the home screen's complaint list. The second
 * test covers an empty description and servers that no longer answer. raise opens the form, picks
 * the type by spinner index and submits.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A complaint raised on the customer page reaches the back office, prints a slip and is then assigned. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ComplaintTest extends CustomerPage {

    /**
     * Spinner indexes map to the printed type names, as the assertions show: 0 prints Cable Issue
     * and 4 prints Channel Stuck.
     */
    private void raise(int type, String details) {
        view(R.id.customerComplaintsButton).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ComplaintsPage") != null);
        ((Spinner) view(R.id.complaintTypeSpinner)).setSelection(type);
        type(R.id.complaintDetails, details);
        view(R.id.raiseComplaintButton).performClick();
    }

    @Test
    public void raisesAComplaintPrintsTheSlipAndListsIt() throws Exception {
        pairPrinter();
        open("ravi", "ravi@123", "1002");
        raise(4, "Stuck on the news channel");
        idleUntil(() -> printed().contains("Thank You"));
        String slip = printed();
        // The heading is centred in 32 columns: 7 spaces, the 18-character title, then 7 spaces.
        assertTrue(slip, slip.contains("\r\n       Register Complaint       \r\n"));
        assertTrue(slip, slip.contains("\r\nCustomer ID   : 102\r\nCustomer Name : Bhavana Iyer\r\n"));
        assertTrue(slip, slip.contains("\r\nComplaint ID   : 3101\r\nComplaint Type : Channel Stuck\r\n"));
        assertTrue(slip, slip.contains("\r\nComplaint Description : \r\nStuck on the news channel\r\n\r\n"));
        assertTrue(slip, slip.contains("\r\nAgent Name : Ravi Kumar\r\n"));
        // After printing, the app goes back to the customer page.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PaymentCollectionPage") != null);

        // The home screen's complaints card now lists it, as the back office assigned it
        main.onBackPressed();
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.main_activity_default_fragment).getVisibility());
        main.findViewById(R.id.navigation_home).performClick();
        idleUntil(() -> main.findViewById(R.id.card_comp) != null);
        main.findViewById(R.id.card_comp).performClick();
        // The list is expected to hold three complaints, with the new one third and in status
        // REGISTERED.
        idleUntil(() -> {
            RecyclerView list = main.findViewById(R.id.complaintList_recyclerView);
            return list != null && list.getChildCount() == 3;
        });
        RecyclerView list = main.findViewById(R.id.complaintList_recyclerView);
        TextView name = list.getChildAt(2).findViewById(R.id.customerNameTextView);
        TextView status = list.getChildAt(2).findViewById(R.id.complaintstatus);
        assertEquals("Bhavana Iyer REGISTERED", name.getText() + " " + status.getText());
    }

    @Test
    public void slipWithoutDetailsAndAnUnreachableBackOffice() throws Exception {
        pairPrinter();
        open("ravi", "ravi@123", "1001");
        raise(0, "");
        idleUntil(() -> printed().contains("Thank You"));
        assertTrue(printed(), printed().contains("\r\nComplaint Type : Cable Issue\r\nComplaint Raised Successfully\r\n"));
        // With empty details the description section, label included, is left off the slip.
        assertFalse(printed().contains("Description"));

        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PaymentCollectionPage") != null);
        // The printed length is kept so the failed raise can be shown to print nothing.
        int before = printed().length();
        servers.stop();
        raise(1, "No signal again");
        idleUntil(() -> "Request couldn't be processed. Please try after some time.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, printed().length());
        // On failure the form stays on screen.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ComplaintsPage").isVisible());
    }
}

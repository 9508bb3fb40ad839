/*
 * Robolectric tests of the Home tab after signing in as ravi. They check the agent's figures
 * against the same summary fetched from the fake back office, and the operator's balance. They
 * check that the server's message is alerted once, stored in "msg_check" on acceptance, and not
 * raised again when Home is shown later. The cards then open the customer list (unpaid or all),
 * the two reports with their "type1" setting, and the assigned complaints. Each card screen is
 * closed with back.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Home tab shows the agent's day from the back office, the operator's balance, the server's message once, and its cards open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {
    /**
     * Signed-in activity of the current test.
     */
    private MainActivity main;

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Fragment home() {
        // The visible tab's fragment is the primary navigation fragment of the navigation host's
        // child manager.
        return main.getSupportFragmentManager().findFragmentById(R.id.navigation_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The customers the list shows. */
    private static String listed() {
        StringBuilder ids = new StringBuilder();
        // Customer ids in list order, joined by single spaces: "1001 1002 1003" for three
        // customers.
        for (CustomerRecord r : DashboardFragment.customerList) ids.append(ids.length() > 0 ? " " : "").append(r.customerId);
        return ids.toString();
    }

    @Test
    public void homeShowsTheAgentsDayAndTheMessageOnce() throws Exception {
        main = signInToHome("ravi", "ravi@123");
        // Both figures arrive from the back office asynchronously, so the test waits until both
        // texts are filled.
        idleUntil(() -> !text(R.id.daily_amt).isEmpty() && !text(R.id.lco_bal).isEmpty());
        // Fetches agent 11's summary, the same one the screen shows, so the expected pending
        // amount isn't hard-coded.
        JSONObject day = new JSONObject(servers.fetch("/prod/getagentsummary", "{\"agent_id\":\"11\"}")).getJSONArray("report").getJSONObject(0);

        assertEquals("Sunrise Cable Network", text(R.id.operatorNameTextView));
        assertEquals("Ravi Kumar", text(R.id.agentNameTextView));
        assertEquals(day.getString("pending_amount"), text(R.id.collectionAmountPending));
        assertEquals("2", text(R.id.housesPendingCollection));
        assertEquals("0", text(R.id.collectionAmountCollected));
        assertEquals("LCO BALANCE :\u20B9 5000", text(R.id.lco_bal));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lco_bal).getVisibility());

        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Collections for this month close on the 25th.", shadowOf(message).getMessage().toString());
        // Accepting the alert stores the message text under "msg_check". That stored value is what
        // later stops a repeat.
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Collections for this month close on the 25th.", LocalDataStore.getSetting(main, "msg_check"));

        // Back on Home the summary is fetched again, but the message already read raises no alert
        main.findViewById(R.id.navigation_dashboard).performClick();
        idleUntil(() -> main.findViewById(R.id.customerList_recyclerView) != null);
        main.findViewById(R.id.navigation_home).performClick();
        idleUntil(() -> main.findViewById(R.id.daily_amt) != null && !text(R.id.daily_amt).isEmpty());
        // The same dialog object is still the latest, so returning to Home raised no new alert.
        assertSame(message, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cardsOpenTheListAllOrUnpaidTheReportsAndTheComplaints() {
        main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.un_paid).performClick();
        idleUntil(() -> home() instanceof DashboardFragment && home().getView() != null);
        // The unpaid card lists three of the four customers, and the all-customers card below
        // lists all four.
        assertEquals("1001 1002 1003", listed());
        main.findViewById(R.id.navigation_home).performClick();
        idleUntil(() -> home() instanceof HomeFragment);
        main.findViewById(R.id.all_cust).performClick();
        idleUntil(() -> home() instanceof DashboardFragment && home().getView() != null);
        assertEquals("1001 1002 1003 1004", listed());

        main.findViewById(R.id.navigation_home).performClick();
        idleUntil(() -> home() instanceof HomeFragment);
        // Each entry holds the card, the fragment it must show in the customer container, and the
        // "type1" setting it must leave. It is null where no setting is checked.
        Object[][] cards = {{R.id.paid, DailyReportFragment.class, "Monthly"}, {R.id.card_patial1, DailyReportFragment.class, "daily"},
                {R.id.card_comp, dash_AssignedComplaint.class, null}};
        for (Object[] card : cards) {
            main.findViewById((Integer) card[0]).performClick();
            idleUntil(() -> ((Class<?>) card[1]).isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_activity_customer_fragment)));
            assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_customer_fragment).getVisibility());
            if (card[2] != null) assertEquals(card[2], LocalDataStore.getSetting(main, "type1"));
            // Back closes the card's screen and shows the default layout again, ready for the next
            // card.
            main.onBackPressed();
            assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_default_fragment).getVisibility());
        }
    }
}

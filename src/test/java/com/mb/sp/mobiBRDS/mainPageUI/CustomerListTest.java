/*
 * Tests that sign in, open the customer list from the home screen and check the rows its
 * RecyclerView shows against the customers the test servers supply and the local store holds.
 * openList sets the shared main field, and every other helper reads that field, so each test calls
 * openList first. rows() reads the child views in display order, row() picks one of them by its id
 * text, and filter() drives the list's filter dialog. The tall h2000dp screen matters because
 * rows() reads only the views the RecyclerView has laid out as children, and a short screen would
 * leave some customers off.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The customer list (Dashboard) from the stored customers: area, search, voice, filter and sort, pull to refresh, the 6-hour re-download, a row's page and its dial icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CustomerListTest extends ServerTest {
    /**
     * Null until openList runs, so list(), rows(), row() and filter() all need openList to run
     * first.
     */
    private MainActivity main;

    private void openList() {
        main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.all_cust).performClick();
        // The list loads asynchronously, so the wait ends only when the recycler view exists and
        // has at least one row, and tests start from a filled list.
        idleUntil(() -> main.findViewById(R.id.customerList_recyclerView) != null && rows().size() > 0);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.customerList_recyclerView);
    }

    /** The rows shown, "customerId name" each, in their order. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // list() is looked up again on each pass and may be null before the list fragment is
        // shown, so the method returns an empty list rather than throwing inside idleUntil
        // conditions.
        for (int i = 0; list() != null && i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            // Each entry is the id text and the name text joined by one space, matching the
            // strings the tests compare against.
            rows.add(((TextView) row.findViewById(R.id.customernumTextView)).getText() + " " + ((TextView) row.findViewById(R.id.customerNameTextView)).getText());
        }
        return rows;
    }

    private View row(String customerId) {
        for (int i = 0; i < list().getChildCount(); i++)
            if (((TextView) list().getChildAt(i).findViewById(R.id.customernumTextView)).getText().toString().equals(customerId))
                return list().getChildAt(i);
        // The message includes every row shown so that a failing lookup shows what the list held.
        throw new AssertionError("no row " + customerId + " in " + rows());
    }

    /** Opens the filter dialog, checks the given switches and radio buttons and applies. */
    private void filter(int... checks) {
        // Each id passed must be a Switch or a RadioButton in this dialog, because any other view
        // is cast to RadioButton. Controls are checked in the order given, so a later switch can
        // react to an earlier one.
        main.findViewById(R.id.image_view_filter).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int id : checks) {
            View v = dialog.findViewById(id);
            if (v instanceof Switch) ((Switch) v).setChecked(true);
            else ((RadioButton) v).setChecked(true);
        }
        dialog.findViewById(R.id.submit1).performClick();
        // Idling the main looper after submit lets the list apply the new filter before the caller
        // reads rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsTheCustomersARowOpensItsPageAndItsPhoneDials() {
        openList();
        // Four rows in customer-number order is the list as first shown.
        assertEquals(List.of("1001 Anil Sharma", "1002 Bhavana Iyer", "1003 Chetan Naik", "1004 Deepa Shetty"), rows());

        row("1002").performClick();
        // The row click adds a fragment tagged PaymentCollectionPage through an asynchronous
        // transaction, so the test waits for it before reading its view.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PaymentCollectionPage") != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("PaymentCollectionPage").requireView();
        assertEquals("Bhavana Iyer", ((TextView) page.findViewById(R.id.customerNameTextView)).getText().toString());

        // Going back must show the default fragment container again, which is where the list's
        // rows are read from.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_default_fragment).getVisibility());
        // The phone icon starts a dial intent with a tel: URI rather than placing a call, and the
        // shadow records it as the next started activity.
        row("1002").findViewById(R.id.phone_pic).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9845000002", dial.getDataString());
    }

    @Test
    public void areaSearchVoiceAndTheFilterDialogNarrowAndOrderTheList() {
        openList();
        Spinner area = main.findViewById(R.id.area_spinner);
        // Spinner position 2 leaves a single customer, and position 0 restores all four.
        area.setSelection(2);
        idleUntil(() -> rows().size() == 1);
        assertEquals(List.of("1003 Chetan Naik"), rows());
        area.setSelection(0);
        idleUntil(() -> rows().size() == 4);

        ((TextView) main.findViewById(R.id.searchBarEditText)).setText("temple");
        // The search text does not occur in the matching row's id or name, so the search looks at
        // more fields than the two a row shows.
        idleUntil(() -> rows().size() == 1);
        assertEquals(List.of("1002 Bhavana Iyer"), rows());
        ((TextView) main.findViewById(R.id.searchBarEditText)).setText("");
        idleUntil(() -> rows().size() == 4);

        // The spoken words go into the search box, which narrows the list
        main.findViewById(R.id.micImageView).performClick();
        // The mic click starts speech recognition for a result, and the test answers it through
        // the shadow with a one-phrase result list, as a recognizer would.
        ShadowActivity.IntentForResult speech = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        ArrayList<String> words = new ArrayList<>(List.of("104"));
        shadowOf(main).receiveResult(speech.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, words));
        idleUntil(() -> rows().size() == 1);
        assertEquals(List.of("1004 Deepa Shetty"), rows());
        // A name matches whatever its case
        ((android.widget.SearchView) main.findViewById(R.id.search)).setQuery("deepa", false);
        idleUntil(() -> rows().size() == 1);
        assertEquals(List.of("1004 Deepa Shetty"), rows());
        ((android.widget.SearchView) main.findViewById(R.id.search)).setQuery("", false);

        // Switching unpaid on after paid leaves unpaid on
        filter(R.id.paidCustomerPreference, R.id.unpaidCustomerPreference);
        // The dialog that filter() just applied is still the latest the shadow holds, so its
        // switch state after submit can be read.
        assertTrue(((Switch) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.unpaidCustomerPreference)).isChecked());

        // Due amount, highest first: the unpaid filter keeps the active customers with something due
        filter(R.id.radio_dueAmount, R.id.radio_desc, R.id.unpaidCustomerPreference);
        // Three rows sorted by amount due, largest first.
        idleUntil(() -> rows().size() == 3);
        assertEquals(List.of("1003 Chetan Naik", "1001 Anil Sharma", "1002 Bhavana Iyer"), rows());
        // End date (dd-MM-yyyy text), lowest first, all customers
        filter(R.id.radio_endDate, R.id.radio_asc, R.id.allCustomerPreference);
        idleUntil(() -> rows().size() == 4);
        // The sort choice is stored as a setting, so it outlives the dialog.
        assertEquals("endDate", LocalDataStore.getSetting(main, "sortByPreference"));
        // Only the first two positions are checked.
        assertEquals(List.of("1001 Anil Sharma", "1004 Deepa Shetty"), rows().subList(0, 2));
    }

    @Test
    public void listIsDownloadedAgainAfterSixHoursAndReloadedOnPull() throws Exception {
        // Within 6 hours of the last sync the list is the stored one
        openList();
        // The rename happens only on the server, so the old name seen below shows that the list
        // came from the store and was not downloaded again.
        servers.fetch("/prod/mobile-edit-customer-info", "{\"customer_id\":\"1002\",\"customer_name\":\"Bhavana Rao\"}");
        main.findViewById(R.id.navigation_home).performClick();
        idleUntil(() -> main.findViewById(R.id.all_cust) != null);
        main.findViewById(R.id.all_cust).performClick();
        idleUntil(() -> main.findViewById(R.id.customerList_recyclerView) != null && rows().size() == 4);
        assertTrue(rows().contains("1002 Bhavana Iyer"));
        // The progress indicator staying gone confirms that no download ran.
        assertEquals(View.GONE, main.findViewById(R.id.progress_circular3).getVisibility());

        // A day later, at almost the same clock time, it is downloaded again
        LocalDataStore store = new LocalDataStore(main);
        store.openDatabase();
        // The sync time is set 24 × 60 + 5 = 1445 minutes back, formatted to the minute. Its clock
        // time differs from now by only five minutes, so the re-download has to take the date into
        // account and not just the hour and minute.
        String aDayAgo = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis() - (24 * 60 + 5) * 60_000L));
        // The sync record with ID "1" holds the last download time that the list checks.
        store.updateSyncDuration(new JSONObject().put("ID", "1").put("duration", aDayAgo));
        store.close();
        main.findViewById(R.id.navigation_home).performClick();
        idleUntil(() -> main.findViewById(R.id.all_cust) != null);
        main.findViewById(R.id.all_cust).performClick();
        // The new server-side name showing up proves that the list was downloaded again.
        idleUntil(() -> main.findViewById(R.id.customerList_recyclerView) != null && rows().contains("1002 Bhavana Rao"));

        // A customer stored meanwhile (as a fetch stores one) shows after a pull on the list
        store.openDatabase();
        // The customer goes straight into the local store, so only a reload from the store can
        // make it show.
        store.insertCustomer(new JSONObject(servers.customerJson("1005")).put("user_pref", ""));
        store.close();
        long t = SystemClock.uptimeMillis();
        View swipe = main.findViewById(R.id.swipe);
        // Synthesized drag: down at y = 10, then moves every 20 px to y = 800 with event times y
        // milliseconds after the down, then up at 900 ms. The long pull is what starts the
        // refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 800; y += 20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        SwipeRefreshLayout pull = (SwipeRefreshLayout) swipe;
        assertTrue(pull.isRefreshing());
        // The widget calls its listener when its spinner animation ends on screen, which Robolectric does not draw
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        idleUntil(() -> rows().contains("1005 Farhan Ali"));
        // After the reload the refreshing state is cleared.
        assertFalse(pull.isRefreshing());
    }
}

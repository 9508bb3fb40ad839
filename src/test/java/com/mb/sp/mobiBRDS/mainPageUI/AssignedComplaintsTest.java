/*
 * Covers the assigned-complaints list reached two ways, from the reports tab and from the home
 * card, both showing the fragment tagged comp_list. Helpers find a row by its customer id text,
 * read its status, and open its dialog to pick a status and comment. Another helper asks the stub
 * server for a complaint's stored status, so each change is checked both on screen and on the
 * server. The last test stops the servers during an update to show the failure toast and the held
 * rows, which behave normally again only after the servers restart and the list is rebuilt.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Both copies of the assigned-complaints list; a row's dialog updates the complaint's status. */
@RunWith(RobolectricTestRunner.class)
public class AssignedComplaintsTest extends ServerTest {
    /**
     * The home activity of the current test; each test sets it before using the helpers.
     */
    private MainActivity main;

    /** The list's row for the customer, once the list screen shows it. */
    private View row(String customerId) {
        // Yields null while the fragment or its view is missing, so callers can poll with it until
        // the list appears.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("comp_list");
        RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.complaintList_recyclerView);
        // Only rows the RecyclerView has laid out as children are searched, so a row not yet bound
        // reads as missing.
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.customerIDTextView)).getText().toString().equals(customerId))
                return list.getChildAt(i);
        return null;
    }

    private String status(String customerId) {
        View row = row(customerId);
        // Gives null when the row isn't shown yet, which keeps polling conditions from throwing.
        return row == null ? null : ((TextView) row.findViewById(R.id.complaintstatus)).getText().toString();
    }

    /** Opens the row's dialog, picks the status and sends it with the comment. */
    private void update(String customerId, int status, String comment) {
        // Expects the row to exist; if it is missing, this line throws a NullPointerException.
        row(customerId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.comp_type)).setSelection(status);
        // Idling after the selection lets the spinner's listener run before the comment is typed
        // and the dialog is sent.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) dialog.findViewById(R.id.ct_message)).setText(comment);
        dialog.findViewById(R.id.raiseComplaintButton).performClick();
    }

    private String serverStatus(String complaintId) throws Exception {
        // Agent 11 is the id stored for ravi at login; the server answers with every complaint
        // assigned to that agent.
        JSONObject all = new JSONObject(servers.fetch("/prod/getmobileassignedcomplaints", "{\"agent_id\":\"11\"}"));
        // Searches linearly by COMP_ID and returns null when the server doesn't list the
        // complaint.
        for (int i = 0; i < all.getJSONArray("complaints").length(); i++)
            if (all.getJSONArray("complaints").getJSONObject(i).getString("COMP_ID").equals(complaintId))
                return all.getJSONArray("complaints").getJSONObject(i).getString("COMP_STATUS");
        return null;
    }

    @Test
    public void reportsListClosesAComplaint() throws Exception {
        main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.navigation_reports).performClick();
        idleUntil(() -> main.findViewById(R.id.COMP) != null);
        main.findViewById(R.id.COMP).performClick();
        // Waiting for row 103 ensures the list is filled; row 101 is expected to still read
        // REGISTERED.
        idleUntil(() -> row("103") != null);
        assertEquals("REGISTERED", status("101"));
        row("103").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 103 holds complaint 3002, so the server is checked under that id below.
        assertEquals("CMP ID       : 3002", ((TextView) dialog.findViewById(R.id.comp_id)).getText().toString());
        assertEquals("CMP DESP : Second box does not start", ((TextView) dialog.findViewById(R.id.comp_problem)).getText().toString());
        dialog.dismiss();

        // Status index 1 shows as CLOSED, both on screen and on the server.
        update("103", 1, "Replaced the power adapter");
        idleUntil(() -> "CLOSED".equals(status("103")));
        assertEquals("CLOSED", serverStatus("3002"));
    }

    @Test
    public void homeListUpdatesAComplaint() throws Exception {
        main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.card_comp).performClick();
        idleUntil(() -> row("101") != null);
        // Status index 2 shows as NOT ABLE TO FIX; row 101 holds complaint 3001.
        update("101", 2, "Cable cut on the street");
        idleUntil(() -> "NOT ABLE TO FIX".equals(status("101")));
        assertEquals("NOT ABLE TO FIX", serverStatus("3001"));
    }

    @Test
    public void anUnansweredUpdateHoldsTheListUntilItIsOpenedAgain() throws Exception {
        main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.card_comp).performClick();
        idleUntil(() -> row("101") != null);
        servers.stop();
        update("101", 0, "Visiting tomorrow");
        idleUntil(() -> "Request couldn't be processed. Please try after some time.".equals(ShadowToast.getTextOfLatestToast()));
        // The list stays as it was, and its rows are held until the list is built again
        row("101").performClick();
        // The row now answers with a processing alert instead of the update dialog.
        AlertDialog held = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Recent Submitted Data is Processing.Try Again", String.valueOf(shadowOf(held).getMessage()));
        held.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // After the servers restart, going back and reopening the card rebuilds the list; the idle
        // lets the back navigation settle before polling.
        startServers();
        main.onBackPressed();
        main.findViewById(R.id.card_comp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> row("101") != null);
        row("101").performClick();
        // The normal dialog for complaint 3001 opens again, which shows the hold has been
        // released.
        assertEquals("CMP ID       : 3001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comp_id)).getText().toString());
    }
}

/*
 * Drives the customer page's set-top box edit and retrack screens and checks each outcome against
 * the back office's box list, which box fetches afresh on every call, so asserts and polls see the
 * state after the action. Each test opens a customer as an agent and clicks edit or retrack. A
 * customer with one box (1001) goes straight to the dialog or the retrack; one with two (1003)
 * first shows a box list, awaited by boxes, whose row picks the box. edit then fills and saves the
 * showing dialog, and any status other than spinner entry 0 asks for confirmation first.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Edit a box and retrack, from the customer page. */
@RunWith(RobolectricTestRunner.class)
public class SetTopBoxTest extends CustomerPage {

    /** The customer's i-th box as the back office lists it. */
    private JSONObject box(String customerId, int i) {
        // Posts the customer number to the test details endpoint and takes entry i of stbList. A
        // reply that does not parse, lacks the list or has fewer than i+1 entries raises
        // JSONException.
        try {
            return new JSONObject(servers.fetch("/prod/get-stb-details-test", "{\"customer_num\":\"" + customerId + "\"}"))
                    .getJSONArray("stbList").getJSONObject(i);
        } catch (JSONException e) {
            // Rethrown unchecked so callers, including the polling lambdas that wait for
            // "Suspended", need not declare or catch JSONException.
            throw new AssertionError(e);
        }
    }

    /** Waits for the box list (tag) of the customer page to show its rows. */
    private androidx.recyclerview.widget.RecyclerView boxes(String tag, androidx.fragment.app.Fragment before) {
        // A one-slot array lets the polling lambda hand out the fragment it found, since captured
        // locals must be effectively final.
        androidx.fragment.app.Fragment[] f = new androidx.fragment.app.Fragment[1];
        // Holds only once a fragment under tag exists and differs from before, so after an edit
        // the rebuilt list is awaited, not the old one. It must also have its view and show
        // exactly two rows, the box count of customer 1003 in these tests; a list of any other
        // size never satisfies it.
        idleUntil(() -> (f[0] = main.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0] != before
                && f[0].getView() != null && ((androidx.recyclerview.widget.RecyclerView) f[0].requireView()
                .findViewById(R.id.transactionHistoryRecyclerView)).getChildCount() == 2);
        return f[0].requireView().findViewById(R.id.transactionHistoryRecyclerView);
    }

    private static boolean saying(String text) {
        return dialog() != null && text.equals(message(dialog()));
    }

    /** Fills the edit dialog that is showing and saves it. */
    private static Dialog edit(String vc, String stb, int status) {
        // Takes whatever dialog was shown last, so the caller must have just opened the edit
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null number leaves that field's text as it is, so a test can change only the other
        // number.
        if (vc != null) ((TextView) dialog.findViewById(R.id.vc_n)).setText(vc);
        if (stb != null) ((TextView) dialog.findViewById(R.id.stb_n)).setText(stb);
        ((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(status);
        // Android posts the spinner's selection callback to the main looper, so it runs here
        // before the save click reads the chosen status.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.add).performClick();
        // Returned so the caller can wait for it to close, or type into it again and save a second
        // time.
        return dialog;
    }

    @Test
    public void editsTheNumbersOfTheOnlyBox() throws Exception {
        open("ravi", "ravi@123", "1001");
        view(R.id.edit_stb).performClick();
        Dialog dialog = edit("VC299999", null, 0);
        idleUntil(() -> !dialog.isShowing());
        assertEquals("VC299999", box("1001", 0).getString("VC_NUMBER"));
        assertEquals("Active", box("1001", 0).getString("SERVICE_STATUS"));
    }

    @Test
    public void anotherStatusDeactivatesTheCardFirst() throws Exception {
        open("ravi", "ravi@123", "1001");
        view(R.id.edit_stb).performClick();
        // A card the service does not know is not deactivated, and the back office stays as it was
        Dialog dialog = edit("VC999999", null, 1);
        assertEquals("Are you sure You Want to Deactive?", message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> saying("Smart card not found"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Active", box("1001", 0).getString("SERVICE_STATUS"));
        assertEquals("VC200001", box("1001", 0).getString("VC_NUMBER"));

        // The right card: deactivated on the card service, then suspended in the back office
        ((TextView) dialog.findViewById(R.id.vc_n)).setText("VC200001");
        // The dialog still holds status 1, so saving again asks the same confirmation.
        dialog.findViewById(R.id.add).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "Suspended".equals(box("1001", 0).optString("SERVICE_STATUS")));
        // The card service now reports no active package for VC200001, so the deactivation reached
        // the card service and not only the back office.
        assertEquals("No active package on smart card", new JSONObject(servers.fetch("/sms_client_service/Service1.svc/existing_packagelist",
                "{\"sms_lcocode\":\"LCO501\",\"smart_card_no\":\"VC200001\"}")).getString("err_message"));
    }

    @Test
    public void editsOneOfSeveralBoxesThenAppliesAll() throws Exception {
        main = signInToHome("ravi", "ravi@123");
        // The box edit refreshes the customer list's row, so the list has been shown
        main.findViewById(R.id.navigation_dashboard).performClick();
        // The box edit refreshes a row of the dashboard's customer list, held in
        // DashboardFragment's static fields, so those are awaited before the customer is opened.
        idleUntil(() -> DashboardFragment.customerList != null && DashboardFragment.searchView != null);
        open("ravi", "ravi@123", "1003");
        view(R.id.edit_stb).performClick();
        boxes("check_stb1", null).getChildAt(1).performClick();
        edit(null, "STB188888", 0);
        // The fragment under the tag at this moment is passed as before, so the wait lasts until
        // the list is rebuilt with the edited row.
        androidx.recyclerview.widget.RecyclerView rows = boxes("check_stb1", main.getSupportFragmentManager().findFragmentByTag("check_stb1"));
        assertEquals("STB188888", box("1003", 1).getString("STB_NUMBER"));
        assertEquals("STB188888", ((TextView) rows.getChildAt(1).findViewById(R.id.customerNameTextView)).getText().toString());
        assertEquals("Active", ((TextView) rows.getChildAt(1).findViewById(R.id.stb_status)).getText().toString());

        view(R.id.apply_stb).performClick();
        idleUntil(() -> main.findViewById(R.id.main_activity_customer_fragment).getVisibility() == View.GONE);
        assertEquals("STB188888", box("1003", 1).getString("STB_NUMBER"));
        assertEquals("Active", box("1003", 0).getString("SERVICE_STATUS"));
        assertEquals("Active", box("1003", 1).getString("SERVICE_STATUS"));
    }

    @Test
    public void deactivatesOneOfSeveralBoxes() throws Exception {
        open("ravi", "ravi@123", "1003");
        view(R.id.edit_stb).performClick();
        boxes("check_stb1", null).getChildAt(0).performClick();
        edit(null, null, 1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "Suspended".equals(box("1003", 0).optString("SERVICE_STATUS")));
        assertEquals("Active", box("1003", 1).getString("SERVICE_STATUS"));
    }

    @Test
    public void agentWithoutEditPermissionIsRefused() throws Exception {
        // Meena's sign-in stores editPermission false, so her box edit is refused with the same
        // message that the channel add gives.
        open("meena", "meena@123", "1005");
        view(R.id.edit_stb).performClick();
        assertEquals("You Don't have Permission to Add the Channel.", message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        view(R.id.add_ch).performClick();
        assertEquals("You Don't have Permission to Add the Channel.", message(dialog()));
        assertEquals("PaymentCollectionPage", main.getSupportFragmentManager().findFragmentById(R.id.main_activity_customer_fragment).getTag());
    }

    @Test
    public void retracksTheOnlyBox() throws Exception {
        open("ravi", "ravi@123", "1001");
        view(R.id.stb_click).performClick();
        idleUntil(() -> saying("Retrack sent to smart card VC200001"));
    }

    @Test
    public void retracksOneOfSeveralBoxes() throws Exception {
        open("ravi", "ravi@123", "1003");
        view(R.id.stb_click).performClick();
        // Retrack has its own list tag, check_stb, apart from the edit list's check_stb1. Row 1 is
        // the box with card VC200004.
        androidx.recyclerview.widget.RecyclerView rows = boxes("check_stb", null);
        rows.getChildAt(1).performClick();
        idleUntil(() -> saying("Retrack sent to smart card VC200004"));
    }
}

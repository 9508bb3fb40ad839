/*
 * Records a field visit from the barcode page, reached through a customer's page, using
 * CustomerPage's helpers to open the customer, find views and read dialogs. The scan helper opens
 * the scanner activity and pushes text straight into its camera view, after which the scanner must
 * finish and hand the code back. The first test checks that a known id posts exactly one visit,
 * carrying the agent id and the time shown on the page. The second test checks that an empty scan
 * or an unknown code records nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.scanner;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A field visit recorded by scanning the customer's barcode. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeVisitTest extends CustomerPage {

    /** Opens the scanner from the barcode page and lets its camera view read text. */
    private void scan(String text) {
        view(R.id.buttonscan).performClick();
        // The scanner is the activity started from main by the scan button.
        scanner camera = follow(main);
        ((f.a.a.b.c_2) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0)).deliver(text);
        // Once it has read a code, the scanner closes itself, returning to the barcode page.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void recordsAVisitForTheScannedCustomer() throws Exception {
        // The camera permission is granted up front so the scanner can open its camera view.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open("ravi", "ravi@123", "1001");
        view(R.id.barcode_click).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("barcode") != null);
        // ee2 shows the signed-in agent's name.
        assertEquals("Ravi Kumar", ((TextView) view(R.id.ee2)).getText().toString());
        scan("1001");
        assertEquals("1001", ((TextView) view(R.id.barcodetextview)).getText().toString());
        view(R.id.Add_Button).performClick();
        idleUntil(() -> dialog() != null && message(dialog()).equals("Visited Record Successfully Inserted"));
        JSONArray visits = new JSONArray(servers.visits());
        assertEquals(1, visits.length());
        assertEquals("1001", visits.getJSONObject(0).getString("customerId"));
        assertEquals("11", visits.getJSONObject(0).getString("agentId"));
        // The visit's time must equal the text in ee3 exactly.
        assertEquals(((TextView) view(R.id.ee3)).getText().toString(), visits.getJSONObject(0).getString("dateTime"));
        dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming the success alert brings the bottom navigation bar back.
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.bottom_navigation_bar).getVisibility());
    }

    @Test
    public void nothingScannedOrAnUnknownCodeRecordsNoVisit() throws Exception {
        // Here the barcode page is opened from the settings tab, with no customer page in between.
        main = signInToHome("suresh", "suresh@123");
        main.findViewById(R.id.navigation_settings).performClick();
        idleUntil(() -> main.findViewById(R.id.barcode_click) != null);
        main.findViewById(R.id.barcode_click).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("barcode") != null);
        view(R.id.Add_Button).performClick();
        // Pressing Add with nothing scanned only warns and sends nothing.
        assertEquals("Scan the Barcode", message(dialog()));

        scan("X-4242");
        view(R.id.Add_Button).performClick();
        idleUntil(() -> message(dialog()).equals("Customer not found: X-4242"));
        // An unknown code is cleared from the field, and the server's visit list stays an empty
        // array.
        assertEquals("", ((TextView) view(R.id.barcodetextview)).getText().toString());
        assertEquals("[]", servers.visits());
    }
}

/*
 * Robolectric tests for editing a customer from the customer page. editFromPage signs in and opens
 * the all-customers list. It taps the row whose customer number matches, waits for the payment
 * page and presses its edit card. The first test runs the form's checks and then a successful
 * save, and compares the fake server, the stored row and the static customer list. The second test
 * shows that an agent without edit permission gets only a refusal alert and no form.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The customer page's "Edit customer" saves name, phone, address and area at the back office and fetches them back into the stored row and the list; an agent without edit permission is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EditCustomerTest extends ServerTest {
    /**
     * Set afresh by each editFromPage call, since every test signs in anew.
     */
    private MainActivity main;

    /** Signs in, taps the customer's row of the list and then the page's "Edit customer" card. */
    private void editFromPage(String user, String customerId) {
        main = signInToHome(user, user + "@123");
        main.findViewById(R.id.all_cust).performClick();
        // Waits until the list view exists and has laid out at least one row.
        idleUntil(() -> main.findViewById(R.id.customerList_recyclerView) != null && ((RecyclerView) main.findViewById(R.id.customerList_recyclerView)).getChildCount() > 0);
        RecyclerView list = main.findViewById(R.id.customerList_recyclerView);
        // Reads the customer number of each laid-out row and clicks every row that matches. If
        // none matches, nothing is clicked and the page never appears.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.customernumTextView)).getText().toString().equals(customerId))
                list.getChildAt(i).performClick();
        idleUntil(() -> shown() instanceof PaymentCollectionFragment && shown().getView() != null);
        shown().requireView().findViewById(R.id.edit).performClick();
        // Drains the main looper so either the edit fragment or the refusal alert has appeared
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity_customer_fragment);
    }

    private TextView field(int id) {
        return shown().requireView().findViewById(id);
    }

    @Test
    public void editedCustomerIsSavedAndFetchedIntoTheRowAndTheList() throws Exception {
        editFromPage("ravi", "1001");
        idleUntil(() -> shown() instanceof EditCustomerFragment && shown().getView() != null);
        assertEquals("Anil Sharma", field(R.id.addCustomerName).getText().toString());

        // An empty name is refused on the form and nothing is sent
        field(R.id.addCustomerName).setText("");
        field(R.id.signUpButton).performClick();
        // The empty name is flagged on the field itself. The server name checked next shows that
        // nothing was sent.
        assertEquals("CustomerName is mandatory", String.valueOf(field(R.id.addCustomerName).getError()));
        assertEquals("Anil Sharma", new JSONObject(servers.customerJson("1001")).getString("customerName"));

        // Every field filled but a malformed number is refused too
        field(R.id.addCustomerName).setText("Anil Kumar Sharma");
        // A five-digit number is refused even though every other field is filled.
        field(R.id.addCustomerPhone).setText("12345");
        field(R.id.signUpButton).performClick();
        assertEquals("Enter valid Contact Number", String.valueOf(field(R.id.addCustomerPhone).getError()));

        field(R.id.addCustomerPhone).setText("9845011111");
        field(R.id.addCustomerAddress).setText("8 Second Cross");
        ((Spinner) shown().requireView().findViewById(R.id.area_spinner)).setSelection(2);
        // The selection is applied through the looper, so the wait is on the fragment's
        // selectedArea. Position 2 must be "Station Road".
        idleUntil(() -> "Station Road".equals(((EditCustomerFragment) shown()).selectedArea));
        field(R.id.signUpButton).performClick();
        // A successful save closes the form and shows the default layout again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_default_fragment).getVisibility());

        LocalDataStore store = new LocalDataStore(main);
        // The saved values reach the database only after the page fetches the customer again, so
        // the name is polled.
        idleUntil(() -> {
            store.openDatabase();
            try {
                return store.getCustomerById("1001").getJSONObject(0).getString("customerName").equals("Anil Kumar Sharma");
            } catch (Exception e) {
                throw new AssertionError(e);
            } finally {
                store.close();
            }
        });
        JSONObject server = new JSONObject(servers.customerJson("1001"));
        store.openDatabase();
        JSONObject row = store.getCustomerById("1001").getJSONObject(0);
        store.close();
        // The four edited fields must agree between the server's record and the stored row.
        for (String key : new String[]{"customerName", "phone", "address", "area"}) assertEquals(server.getString(key), row.getString(key));
        assertEquals("9845011111", row.getString("phone"));
        assertEquals("Station Road", row.getString("area"));
        // Reads the first entry of the static list, so it relies on customer 1001 being listed
        // first.
        CustomerRecord listed = DashboardFragment.customerList.get(0);
        assertEquals("Anil Kumar Sharma 8 Second Cross 9845011111", listed.customerName + " " + listed.address + " " + listed.phone);
    }

    @Test
    public void agentWithoutEditPermissionIsRefused() throws Exception {
        editFromPage("meena", "1005");
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        // meena's pressing of edit shows only this message.
        assertEquals("You Don't have Permission to Edit the Customer.", shadowOf(refusal).getMessage().toString());
        assertFalse(shown() instanceof EditCustomerFragment);
        // Neither the container nor the "edit customer" tag holds an edit form.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("edit customer"));
        assertEquals("Farhan Ali", new JSONObject(servers.customerJson("1005")).getString("customerName"));
    }
}

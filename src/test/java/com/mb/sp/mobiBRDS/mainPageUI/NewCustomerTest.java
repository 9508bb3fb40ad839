/*
 * Robolectric tests of adding a customer from the list's add button. The flow runs through three
 * fragments in the customer container: the customer form, the set-top box form and the pack
 * picker. The first test completes every step and checks the new record at the fake back office,
 * its pending pack entries, the local row and the static list. The second test walks the same path
 * with missing or malformed fields, a pack set without a base pack, and a customer id already in
 * use. The fake server refuses that last case. main is signed in once per test and reused by every
 * step.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new customer from the list's add button: customer form, set-top box, packs, confirmation, created at the back office and fetched into the list. */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerTest extends ServerTest {
    private MainActivity main;

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity_customer_fragment);
    }

    private View view(int id) {
        // Views are looked up in whichever fragment the customer container shows now.
        return shown().requireView().findViewById(id);
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void idle() {
        // Runs all pending main-looper work, such as a spinner's selection callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a date picker with a click on the view and accepts the date it offers (today). */
    private void pickDate(int id) {
        view(id).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The pack rows of a list, "name price button" each. */
    private List<String> packs(int list) {
        // Each row's first three children are TextViews for name, price and button text. A row
        // reads like "Basic FTA 153.4 Add".
        List<String> rows = new ArrayList<>();
        ViewGroup rowsView = (ViewGroup) view(list);
        for (int i = 0; i < rowsView.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rowsView.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText() + " " + ((TextView) row.getChildAt(2)).getText());
        }
        return rows;
    }

    /**
     * Clicks the button of the first row whose name matches exactly. If no row matches, it fails
     * and lists the rows it saw.
     */
    private void press(int list, String packName) {
        ViewGroup rowsView = (ViewGroup) view(list);
        for (int i = 0; i < rowsView.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rowsView.getChildAt(i);
            if (((TextView) row.getChildAt(0)).getText().toString().equals(packName)) {
                row.getChildAt(2).performClick();
                return;
            }
        }
        throw new AssertionError(packName + " not in " + packs(list));
    }

    /** Signs in (the first time) and taps the list's add button. */
    private void addCustomerScreen() {
        // Only the first call signs in and opens the list. Later calls press the add button of the
        // list already on screen.
        if (main == null) {
            main = signInToHome("ravi", "ravi@123");
            main.findViewById(R.id.all_cust).performClick();
            idleUntil(() -> main.findViewById(R.id.fab) != null);
        }
        main.findViewById(R.id.fab).performClick();
        idleUntil(() -> shown() instanceof AddCustomerFragment && shown().getView() != null);
    }

    /** From the list's add button, through the customer form (area Lake View) to the set-top box form. */
    private void customerForm(String managedId) {
        addCustomerScreen();
        ((Spinner) view(R.id.area_spinner)).setSelection(1);
        idle();
        type(R.id.addCustomerName, "Hari Prasad");
        type(R.id.addCustomerId, managedId);
        type(R.id.addCustomerPhone, "9845000007");
        type(R.id.addCustomerAddress, "5 Lake Road");
        // This opening balance of 50 becomes the new customer's totalPayableAmount at the back
        // office.
        type(R.id.addCustomerOpenBalance, "50");
        pickDate(R.id.addActiveDate);
        view(R.id.signUpButton).performClick();
        idleUntil(() -> shown() instanceof AddStbFragment && shown().getView() != null);
    }

    @Test
    public void newCustomerWithBoxAndPacksIsCreatedAndListed() throws Exception {
        customerForm("107");
        type(R.id.stb_no, "STB100008");
        type(R.id.vc_no, "VC200008");
        type(R.id.stb_model, "HD-2");
        pickDate(R.id.stb_ActiveDate);
        view(R.id.signUpButton).performClick();
        idleUntil(() -> shown() instanceof AddPacksFragment && shown().getView() != null);

        // Only the base pack is listed before a type is chosen.
        assertEquals(List.of("Basic FTA 153.4 Add"), packs(R.id.basePacksLinearLayout));
        // The type spinner shows the pay channels; the search narrows them
        ((Spinner) view(R.id.pack_type)).setSelection(2);
        idle();
        assertEquals(View.VISIBLE, view(R.id.singleChannelsCardView).getVisibility());
        assertEquals(View.GONE, view(R.id.basePacksCardView).getVisibility());
        // The lowercase "movies" still finds "Movies Plus", so the search ignores case.
        type(R.id.searchBarEditText2, "movies");
        assertEquals(List.of("Movies Plus 17.7 Add"), packs(R.id.singleChannelsLinearLayout));
        press(R.id.singleChannelsLinearLayout, "Movies Plus");
        // Clearing the search brings back the full channel list, so "Kids World" can be pressed.
        type(R.id.searchBarEditText2, "");
        press(R.id.singleChannelsLinearLayout, "Kids World");
        press(R.id.basePacksLinearLayout, "Basic FTA");
        // Pressing a pack in the active list removes it again.
        press(R.id.activePacksLinearLayout, "Kids World");
        assertEquals(List.of("Basic FTA 153.4 Remove", "Movies Plus 17.7 Remove"), packs(R.id.activePacksLinearLayout));
        // 153.4 + 17.7 = 171.1, shown with two decimals as "171.10".
        assertEquals("171.10", ((TextView) view(R.id.pack_price)).getText().toString());
        // The "Bouquet" tab shows the bouquets beside the active packs
        view(R.id.bouquetPacksButton).performClick();
        assertEquals(View.VISIBLE, view(R.id.bouquetPacksCardView).getVisibility());
        assertEquals(View.GONE, view(R.id.singleChannelsCardView).getVisibility());

        pickDate(R.id.startdate);
        view(R.id.applyPacksButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation repeats the pack total in its message, including the trailing spaces.
        assertEquals("TOTAL PACK AMT IS Rs.171.10  CLICK OK TO ADD PACK  ", ((TextView) confirm.findViewById(R.id.MSG)).getText().toString());
        confirm.findViewById(R.id.btn_OK).performClick();

        idleUntil(() -> {
            // The new customer reaches the static list only after the back office has created it,
            // so the test waits on its name.
            for (CustomerRecord r : DashboardFragment.customerList) if (r.customerName.equals("Hari Prasad")) return true;
            return false;
        });
        assertEquals(View.GONE, main.findViewById(R.id.main_activity_customer_fragment).getVisibility());
        // The fake back office gives the new customer the id 1007.
        JSONObject created = new JSONObject(servers.customerJson("1007"));
        // The total payable is the 50 opening balance alone, so the packs are not added to it.
        assertEquals("107 Hari Prasad Lake View 50 STB100008 VC200008", created.getString("managedCustomerId") + " " + created.getString("customerName") + " "
                + created.getString("area") + " " + created.getString("totalPayableAmount") + " " + created.getString("stbNumber") + " " + created.getString("vcNumber"));
        // The packs await activation under the created box's stb_id with flag "A": two entries, in
        // the order shown.
        JSONArray pending = new JSONObject(servers.fetch("/prod/get-package-master-sms", "{\"stb_id\":\"" + created.getString("stb_id") + "\",\"flag\":\"A\"}")).getJSONArray("data");
        assertEquals(2, pending.length());
        assertEquals("Basic FTA ADD, Movies Plus ADD", pending.getJSONObject(0).getString("subs_desc") + " " + pending.getJSONObject(0).getString("mode") + ", "
                + pending.getJSONObject(1).getString("subs_desc") + " " + pending.getJSONObject(1).getString("mode"));
        LocalDataStore store = new LocalDataStore(main);
        store.openDatabase();
        JSONArray row = store.getCustomerById("1007");
        store.close();
        assertEquals("Hari Prasad", row.getJSONObject(0).getString("customerName"));
    }

    @Test
    public void formsAskForWhatIsMissingAndATakenCustomerIdIsRefused() throws Exception {
        addCustomerScreen();
        // The area's last customer, from the back office
        ((Spinner) view(R.id.area_spinner)).setSelection(1);
        // The area's data arrives asynchronously, so the last-id link is clicked on every poll
        // until the alert shows the area's last customer.
        idleUntil(() -> {
            view(R.id.last_id).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null
                    && "Customer_id : 105\nName : Farhan Ali".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        });
        type(R.id.addCustomerPhone, "12345");
        view(R.id.signUpButton).performClick();
        // One press flags both the empty name and the malformed number.
        assertEquals("CustomerName is mandatory", String.valueOf(((TextView) view(R.id.addCustomerName)).getError()));
        assertEquals("Enter valid Contact Number", String.valueOf(((TextView) view(R.id.addCustomerPhone)).getError()));
        assertTrue(shown() instanceof AddCustomerFragment);
        // Every other field filled: the number is still refused
        type(R.id.addCustomerName, "Hari Prasad");
        type(R.id.addCustomerId, "107");
        type(R.id.addCustomerAddress, "5 Lake Road");
        type(R.id.addCustomerOpenBalance, "50");
        pickDate(R.id.addActiveDate);
        ((TextView) view(R.id.addCustomerPhone)).setError(null);
        view(R.id.signUpButton).performClick();
        idle();
        assertEquals("Enter valid Contact Number", String.valueOf(((TextView) view(R.id.addCustomerPhone)).getError()));
        assertTrue(shown() instanceof AddCustomerFragment);
        // Closes the form and shows the default layout, so the next add starts from the list.
        MainActivity.showDefaultLayout();

        // 105 is the id the last-id alert above reported as already taken.
        customerForm("105");
        type(R.id.stb_no, "STB100008");
        view(R.id.signUpButton).performClick();
        // One press flags both the missing card number and the missing activation date.
        assertEquals("VC_NO Mandatory", String.valueOf(((TextView) view(R.id.vc_no)).getError()));
        assertEquals("STB Activation Date Required", String.valueOf(((TextView) view(R.id.stb_ActiveDate)).getError()));
        type(R.id.vc_no, "VC200008");
        type(R.id.stb_model, "HD-2");
        pickDate(R.id.stb_ActiveDate);
        view(R.id.signUpButton).performClick();
        idleUntil(() -> shown() instanceof AddPacksFragment && shown().getView() != null);
        // Without a base pack the packs are not applied
        pickDate(R.id.startdate);
        view(R.id.applyPacksButton).performClick();
        // With no base pack in the active list, applying is refused with a toast and no
        // confirmation.
        assertEquals("Active Packs must Contain only one BasePack", ShadowToast.getTextOfLatestToast());
        press(R.id.basePacksLinearLayout, "Basic FTA");
        view(R.id.applyPacksButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();

        // The back office refuses the taken id: the app goes back to the list and nothing is created
        idleUntil(() -> main.findViewById(R.id.main_activity_customer_fragment).getVisibility() == View.GONE);
        // No customer 1007 exists and the list still holds its four customers.
        assertNull(servers.customerJson("1007"));
        assertEquals(4, DashboardFragment.customerList.size());
    }
}

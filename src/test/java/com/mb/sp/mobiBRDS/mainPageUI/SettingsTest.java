/*
 * Tests that sign in, open the Settings tab, drive its switches and dialogs, and read the saved
 * choices back through LocalDataStore.getSetting as "true"/"false" strings or text. One test then
 * opens the customer list to show that the saved filter and sort defaults apply there. The last
 * two tests press the master and customer re-download buttons against the test servers, one after
 * stale rows are written into the store and one with the servers stopped.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Settings tab's receipt options, list defaults and re-downloads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {
    /**
     * Set by openSettings, which each test calls first.
     */
    private MainActivity main;

    private void openSettings() {
        main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.navigation_settings).performClick();
        // The sync button being present shows that the settings view has been inflated.
        idleUntil(() -> main.findViewById(R.id.sync_pack_click) != null);
    }

    private String setting(String key) {
        return LocalDataStore.getSetting(main, key);
    }

    @Test
    public void receiptAndSharingOptionsAreSaved() {
        openSettings();
        main.findViewById(R.id.print_mode).performClick();
        // A single click on the print mode control stores "false".
        assertEquals("false", setting("print"));

        // WhatsApp sharing asks for storage first and stays off until it is granted
        Switch whatsapp = main.findViewById(R.id.whtsapp_Mode);
        // Without storage permission, the click leaves the switch off and only shows a toast.
        // After the grant, the same click turns it on and shows the custom-message layout.
        whatsapp.performClick();
        assertFalse(whatsapp.isChecked());
        assertEquals("storage permission required if you want to use whtsapp services..", ShadowToast.getTextOfLatestToast());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        whatsapp.performClick();
        assertEquals("true", setting("whtsapp"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout1).getVisibility());
        main.findViewById(R.id.button1).performClick();
        // Saving with the message box empty stores "@".
        assertEquals("@", setting("custom"));
        ((EditText) main.findViewById(R.id.editText1)).setText("Thank you for paying");
        main.findViewById(R.id.button1).performClick();
        assertEquals("Thank you for paying", setting("custom"));

        main.findViewById(R.id.print_click).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The four checkboxes are toggled, and the expected values below show each of them ends as
        // "true" while the untouched ones stay "false". The inv box is saved under the key
        // "invoice".
        for (int box : new int[] {R.id.operatorAddressPreference, R.id.GSTINPreference, R.id.endDatePreference, R.id.inv}) {
            dialog.findViewById(box).performClick();
        }
        ((EditText) dialog.findViewById(R.id.customMessagePreference)).setText("Pay by the 10th");
        dialog.findViewById(R.id.savePrintPreference).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Preferences saved successfully.", ShadowToast.getTextOfLatestToast());
        // Keys are listed in the same order as the expected values below.
        String[] keys = {"operatorAddressPreference", "customerAddressPreference", "setupBoxNumberPreference",
                "viewingCardNumberPreference", "GSTINPreference", "GSTPreference", "supportNumberPreference",
                "endDatePreference", "invoice", "customMessagePreference"};
        String[] saved = new String[keys.length];
        for (int i = 0; i < keys.length; i++) saved[i] = setting(keys[i]);
        assertEquals(Arrays.asList("true", "false", "false", "false", "true", "false", "false", "true", "true", "Pay by the 10th"),
                Arrays.asList(saved));

        // The dialog opens again with what was saved
        main.findViewById(R.id.print_click).performClick();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(((CheckBox) again.findViewById(R.id.GSTINPreference)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.GSTPreference)).isChecked());
        assertEquals("Pay by the 10th", ((EditText) again.findViewById(R.id.customMessagePreference)).getText().toString());
    }

    @Test
    public void listDefaultsAreSavedAndFilterAndOrderTheCustomerList() {
        openSettings();
        main.findViewById(R.id.sort_click).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // the sign-in default, customer number, is shown chosen
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_custNum)).isChecked());
        // Each control saves as soon as it is clicked, with no submit. Choosing unpaid sets the
        // all and paid settings to "false", and choosing due amount stores "totalPayableAmount1".
        dialog.findViewById(R.id.unpaidCustomerPreference).performClick();
        dialog.findViewById(R.id.radio_dueAmount).performClick();
        assertEquals("true", setting("unpaidCustomerPreference"));
        assertEquals("false", setting("allCustomerPreference"));
        assertEquals("false", setting("paidCustomerPreference"));
        assertEquals("totalPayableAmount1", setting("sortByPreference"));
        dialog.dismiss();

        // Ravi's active customers with dues, lowest due first; the suspended 104 is left out
        main.findViewById(R.id.navigation_dashboard).performClick();
        shadowOf(main.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.customerList_recyclerView);
        // This class has no tall-screen qualifier, so the list is measured and laid out by hand in
        // a 5000 px tall box, and all its rows become children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.customerNameTextView)).getText().toString());
        }
        assertEquals(Arrays.asList("Bhavana Iyer", "Anil Sharma", "Chetan Naik"), names);
        // the list's own sort dialog shows the choice
        main.findViewById(R.id.image_view_filter).performClick();
        // The list's own dialog opens with the stored sort choice already selected.
        assertTrue(((RadioButton) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.radio_dueAmount)).isChecked());
    }

    @Test
    public void redownloadsReplaceMasterDataAndCustomers() throws Exception {
        openSettings();
        LocalDataStore store = new LocalDataStore(main);
        store.openDatabase();
        // Stale area and agent rows and an emptied pack table let the test see the re-download
        // replace them.
        store.clearChannelPacks();
        store.insertAreas(new JSONArray().put(new JSONObject().put("id", "9").put("area_name", "Old Area")));
        store.insertAgents(new JSONArray().put(new JSONObject().put("Agent_Id", "99").put("Name", "Old Agent")));
        // The latest dialog is remembered so that the new one can be detected by identity.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.sync_pack_click).performClick();
        // The progress indicator is visible right after the click because the download runs
        // asynchronously.
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress_circular7).getVisibility());
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Sync Master", ((TextView) done.findViewById(R.id.comp_id)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.progress_circular7).getVisibility());
        // Only the downloaded areas and agents remain, in this order, and the stale rows are gone.
        assertEquals(Arrays.asList("Gandhi Nagar", "Lake View", "Station Road"), store.getAreaNames());
        assertEquals(Arrays.asList("Owner Summary", "Office", "Online", "Ravi Kumar", "Meena Rao", "Suresh Gowda"), store.getAgentNames());
        // The channel packs arrive after the completion dialog, so the test waits for all eight.
        idleUntil(() -> store.getChannelPacks().length() == 8);
        done.dismiss();

        // The back office renames a customer; the customer re-download brings the change
        servers.fetch("/prod/mobile-edit-customer-info", "{\"customer_id\":\"1002\",\"customer_name\":\"Bhavana Rao\"}");
        main.findViewById(R.id.sync_click).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != done);
        assertEquals("Sync Completed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comp_id)).getText().toString());
        assertEquals("Bhavana Rao", store.getCustomerById("1002").getJSONObject(0).getString("customerName"));
        // The sync time is stored as the current time in dd-MM-yyyy HH:mm form.
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm").format(new java.util.Date()), store.getSyncDuration().getString("duration"));
    }

    @Test
    public void aFailedCustomerRedownloadKeepsTheCustomersAndSaysSo() throws Exception {
        openSettings();
        // With the servers stopped, the customer download fails.
        servers.stop();
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.sync_click).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("Request couldn't be processed. Please try after some time.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comp_id)).getText().toString());
        // The failure also makes the hide_txt view visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.hide_txt).getVisibility());
        LocalDataStore store = new LocalDataStore(main);
        store.openDatabase();
        // The stored customers are kept after a failed download.
        assertEquals("Bhavana Iyer", store.getCustomerById("1002").getJSONObject(0).getString("customerName"));
    }
}

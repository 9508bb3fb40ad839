/*
 * Runs the channel pages reached from the customer page against the stub servers. Tests open pages
 * through buttons, wait with shown until the fragment with the given tag has a view, pick pack
 * rows with row, and accept the confirmation popup with confirm. Results are checked on the
 * server's active packs, its package master status and the subscriber service's existing package
 * list. The last test restarts the servers with a seed whose first MSO id is "0". That takes the
 * customer to a different add-channel page and on to a payment page.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** View and add channels, remove channels, add a channel (MSOID "0"), from the customer page. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest extends CustomerPage {

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(String tag) {
        // A one-element array lets the polling lambda store the fragment it found.
        Fragment[] f = new Fragment[1];
        idleUntil(() -> (f[0] = main.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getView() != null);
        return (T) f[0];
    }

    /** The row of a pack list whose first column reads name, or null. */
    private static ViewGroup row(LinearLayout list, String name) {
        // Each child is expected to be a row group whose first child is a TextView with the pack
        // name; a list with no such row gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup r = (ViewGroup) list.getChildAt(i);
            if (((TextView) r.getChildAt(0)).getText().toString().equals(name)) return r;
        }
        return null;
    }

    /** The confirmation popup's text; OK pressed. */
    private static String confirm() {
        // Waits until the latest dialog carries the MSG view, so an earlier dialog without it is
        // not mistaken for the popup.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.MSG) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        String text = ((TextView) popup.findViewById(R.id.MSG)).getText().toString();
        popup.findViewById(R.id.btn_OK).performClick();
        return text;
    }

    private String packMaster(String stbId) {
        // Flag "B" is sent as the query form; tests poll the reply for a SUCCESS status to know
        // the change went through.
        return servers.fetch("/prod/get-package-master-sms", "{\"stb_id\":\"" + stbId + "\",\"flag\":\"B\"}");
    }

    /** The packs page of customer 1001's box (MSOID "3"), once its packs and card state are in. */
    private PacksFragment packsPage() throws Exception {
        open("ravi", "ravi@123", "1001");
        view(R.id.add_ch).performClick();
        PacksFragment packs = shown("View_channel_brds");
        // The page is ready once the pack price is filled and the stored r_code setting is "0".
        idleUntil(() -> packs.packPriceView.getText().length() > 0 && "0".equals(LocalDataStore.getSetting(app, "r_code")));
        return packs;
    }

    @Test
    public void addsAChannelAndActivatesIt() throws Exception {
        PacksFragment packs = packsPage();
        // The box's current packs cost 175.82 in pack price and 36.00 in LCO price.
        assertEquals("175.82", packs.packPriceView.getText().toString());
        assertEquals("36.00", packs.lcoPriceView.getText().toString());
        view(R.id.printPacksButton).performClick();
        ModifyPacksFragment modify = shown("Add_channel_brds");
        idleUntil(() -> modify.singleChannelsLayout.getChildCount() > 0);
        // The fifth column of a pack row is the control that adds that pack to the active list.
        row(modify.singleChannelsLayout, "Movies Plus").getChildAt(4).performClick();
        assertEquals(1, modify.activePacksLayout.getChildCount());
        view(R.id.applyPacksButton).performClick();
        // The confirmation shows only the added pack's amount, 17.70, not the box's total.
        assertEquals("TOTAL PACK AMT IS Rs.17.70  CLICK OK TO ADD PACK  ", confirm());
        idleUntil(() -> dialog() != null && "Your Request was successfully submitted".equals(message(dialog())));
        // The SMS side finishes after the success dialog, so this waits for the package master to
        // report SUCCESS.
        idleUntil(() -> packMaster("7001").contains("\"status\":\"SUCCESS\""));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown("PaymentCollectionPage");
        String active = servers.fetch("/prod/get-active-packs-test", "{\"customerId\":\"1001\"}");
        assertTrue(active.contains("Basic FTA") && active.contains("Sports One") && active.contains("Movies Plus"));
        // After the add, the subscriber service's list for card VC200001 contains PAY502.
        assertTrue(servers.fetch("/sms_client_service/Service1.svc/existing_packagelist",
                "{\"sms_lcocode\":\"LCO501\",\"smart_card_no\":\"VC200001\"}").contains("PAY502"));
    }

    @Test
    public void packSearchAndTypeFilters() throws Exception {
        packsPage();
        view(R.id.printPacksButton).performClick();
        ModifyPacksFragment modify = shown("Add_channel_brds");
        idleUntil(() -> modify.singleChannelsLayout.getChildCount() > 0);
        // The box's own packs (Basic FTA, Sports One) are in no list to add
        assertEquals(0, modify.basePacksLayout.getChildCount());
        // Three bouquets, three single channels in one list and six in the other, none of them a
        // pack the box already has.
        assertEquals(3, modify.bouquetPacksLayout.getChildCount());
        assertEquals(3, modify.singleChannelsLayout.getChildCount());
        assertEquals(6, modify.singleChannels1Layout.getChildCount());
        assertNull(row(modify.singleChannels1Layout, "Sports One"));

        // Search from three letters on, in any letter case
        type(R.id.searchBarEditText2, "pl");
        // Two letters do not filter, so all three single channels remain.
        assertEquals(3, modify.singleChannelsLayout.getChildCount());
        type(R.id.searchBarEditText2, "pLu");
        // Three letters in mixed case filter every list; only Movies Plus matches, and no bouquet
        // does.
        assertEquals(1, modify.singleChannelsLayout.getChildCount());
        assertEquals(1, modify.singleChannels1Layout.getChildCount());
        assertEquals(0, modify.bouquetPacksLayout.getChildCount());
        assertTrue(row(modify.singleChannels1Layout, "Movies Plus") != null);

        // The type spinner shows one list at a time
        ((Spinner) view(R.id.pack_type)).setSelection(1);
        // Runs the spinner's selection callback before the visibility checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(R.id.bouquetPacksCardView).getVisibility());
        assertEquals(View.GONE, view(R.id.singleChannelsCardView1).getVisibility());
        assertEquals(View.GONE, view(R.id.singleChannelsCardView).getVisibility());
    }

    @Test
    public void removesAChannel() throws Exception {
        packsPage();
        view(R.id.applyPacksButton1).performClick();
        DeletePacksFragment delete = shown("Delete_channel_brds");
        // Waits for the box's two active packs to be listed.
        idleUntil(() -> delete.activePacksLayout.getChildCount() == 2);
        // The base pack of an active card stays
        row(delete.activePacksLayout, "Basic FTA").getChildAt(4).performClick();
        assertEquals(2, delete.activePacksLayout.getChildCount());
        row(delete.activePacksLayout, "Sports One").getChildAt(4).performClick();
        assertEquals(1, delete.activePacksLayout.getChildCount());
        // Dropping Sports One lowers the pack price from 175.82 to 153.40 and the LCO price from
        // 36.00 to 18.00.
        assertEquals("153.40", delete.packPriceText.getText().toString());
        assertEquals("18.00", delete.lcoPackPriceText.getText().toString());
        view(R.id.applyPacksButton).performClick();
        // On removal the popup shows the remaining total, 153.40, with the same wording as an add.
        assertEquals("TOTAL PACK AMT IS Rs.153.40  CLICK OK TO ADD PACK  ", confirm());
        idleUntil(() -> packMaster("7001").contains("\"status\":\"SUCCESS\""));
        String active = servers.fetch("/prod/get-active-packs-test", "{\"customerId\":\"1001\"}");
        assertTrue(active.contains("Basic FTA"));
        assertFalse(active.contains("Sports One"));
        assertFalse(servers.fetch("/sms_client_service/Service1.svc/existing_packagelist",
                "{\"sms_lcocode\":\"LCO501\",\"smart_card_no\":\"VC200001\"}").contains("PAY501"));
    }

    @Test
    public void addsAChannelForAnOperatorOutsideTheSubscriberService() throws Exception {
        // The same back office for an operator whose boxes are on MSO "0"
        servers.stop();
        Path seed = Files.createTempFile("seed", ".json");
        // The regex allows any whitespace after the colon and changes only the first MSO id.
        Files.writeString(seed, Files.readString(Path.of("stubs/server/seed.json")).replaceFirst("\"msoId\":\\s*\"3\"", "\"msoId\": \"0\""));
        // The restarted servers use the keystore path from the system property, or
        // target/servers.p12 by default.
        servers = Servers.start(System.getProperty("stubs.server.p12", "target/servers.p12"), "changeit".toCharArray(), seed.toString());
        // The printer is paired first because the collection later in this test prints a receipt.
        pairPrinter();
        open("ravi", "ravi@123", "1002");
        view(R.id.add_ch).performClick();
        // With MSO "0" the add button opens AddChannelFragment under the tag "Add_channel", not
        // the page used for MSO "3".
        AddChannelFragment add = shown("Add_channel");
        idleUntil(() -> add.singleChannelsLayout.getChildCount() > 0);
        // On this page the add control is the third column of the row.
        row(add.singleChannelsLayout, "Movies Plus").getChildAt(2).performClick();
        assertEquals("Movies Plus", ((TextView) ((ViewGroup) add.activePacksLayout.getChildAt(0)).getChildAt(0)).getText().toString());
        view(R.id.applyPacksButton).performClick();
        // Here the popup shows 194.70, the new monthly total.
        assertEquals("TOTAL PACK AMT IS Rs.194.70  CLICK OK TO ADD PACK  ", confirm());
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_activity_customer_fragment) instanceof PaymentAfterModifyFragment2);
        // The payment page after the change asks for the new monthly amount
        idleUntil(() -> "194.70".equals(((TextView) view(R.id.customerCollectAmount)).getText().toString()));
        // The server now holds the new amount, stored as "194.7".
        assertEquals("194.7", new JSONObject(servers.customerJson("1002")).getString("totalPayableAmount"));

        // A collection the back office refuses (a zero amount) leaves the stored customer as it was
        LocalDataStore store = new LocalDataStore(app);
        store.openDatabase();
        String phone = store.getCustomerById("1002").getJSONObject(0).getString("phone");
        type(R.id.customerMobileNumber, "9845000099");
        assertEquals("Your Transaction Failed", message(collect("0")));
        // The phone typed before the refused collection did not replace the stored one.
        assertEquals(phone, store.getCustomerById("1002").getJSONObject(0).getString("phone"));
        store.close();

        // Collecting on that page: the collection reaches the server, the stored customer, the printer and the text message
        assertEquals("Amount Received : ₹ 94.70", message(collect("94.7")));
        // 194.70 owed minus 94.70 collected leaves 100 on the server and in the local row.
        assertEquals("100", new JSONObject(servers.customerJson("1002")).getString("totalPayableAmount"));
        store.openDatabase();
        assertEquals(100.0, store.getCustomerById("1002").getJSONObject(0).getDouble("totalPayableAmount"), 0.001);
        store.close();
        idleUntil(() -> printed().contains("Thank You"));
        // The label is padded so the amount ends at column 32: 13 characters of label, 14 spaces
        // and "94.70".
        assertTrue(printed(), printed().contains("\r\nAmount Paid :              94.70\r\n"));
        JSONObject sms = new JSONArray(servers.smsRequests()).getJSONObject(0).getJSONArray("cust_details").getJSONObject(0);
        assertEquals("94.7", sms.getString("tran_amount"));
    }
}

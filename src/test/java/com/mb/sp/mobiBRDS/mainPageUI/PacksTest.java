/*
 * Tests that drive pack changes from the customer page (renew, modify, import, and collect now or
 * later) and then check the results on the test servers and in the local store. queue seeds
 * pending pack actions in the back office, renewPage or renew opens the renew fragment, and the
 * apply button sends the queued actions one after another. packMaster, card and the servers'
 * endpoints are then queried directly to confirm what each service recorded. The helpers open,
 * view, dialog, message and the main and app fields come from the CustomerPage base class.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Renew packs, import packs, modify packs and collect now or later, from the
 * customer page, with the pending pack actions of the back office and the subscriber service.
 */
@RunWith(RobolectricTestRunner.class)
public class PacksTest extends CustomerPage {

    /**
     * Returns the raw response for the box's pack actions. Tests search it for status and mode
     * substrings, such as whether anything is still PENDING.
     */
    private String packMaster(String stbId) {
        return servers.fetch("/prod/get-package-master-sms", "{\"stb_id\":\"" + stbId + "\",\"flag\":\"B\"}");
    }

    /**
     * Every call carries the same LCO code member. body is the remaining JSON members without
     * braces and is appended after a comma, so it must not be empty, which is why the balance call
     * passes a dummy member.
     */
    private String card(String method, String body) {
        return servers.fetch("/sms_client_service/Service1.svc/" + method, "{\"sms_lcocode\":\"LCO501\"," + body + "}");
    }

    /** Pack changes queued in the back office (as its own screens queue them): the box's packs become packIds. */
    private void queue(String stbId, String... packIds) {
        StringBuilder packs = new StringBuilder();
        // For ids 2, 6 and 7 this builds {"packId":"2"},{"packId":"6"},{"packId":"7"}, with commas
        // only between objects. The agent id is always 11.
        for (String id : packIds) packs.append(packs.length() > 0 ? "," : "").append("{\"packId\":\"").append(id).append("\"}");
        servers.fetch("/prod/mobile-modify-packs-test-brds", "{\"stb_id\":\"" + stbId + "\",\"agent_id\":\"11\",\"pack_details\":[" + packs + "]}");
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(String tag) {
        // A one-element array holds the fragment because a lambda cannot assign a local variable.
        // The wait also requires its view, so callers can read widgets straight away.
        Fragment[] f = new Fragment[1];
        idleUntil(() -> (f[0] = main.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getView() != null);
        return (T) f[0];
    }

    private static boolean saying(String text) {
        // True only when a dialog is present and its message equals the text exactly.
        return dialog() != null && text.equals(message(dialog()));
    }

    /** Opens the renew page of the customer's only box and waits for its packs and its log. */
    private ActivePacksFragment renewPage(String customerId) throws Exception {
        open("ravi", "ravi@123", customerId);
        return renew();
    }

    /** Renew from the customer page shown. */
    private ActivePacksFragment renew() {
        view(R.id.r_ch).performClick();
        ActivePacksFragment renew = shown("renew_channel_BRDS");
        // Price and action log fill asynchronously, and the wait on both keeps assertions from
        // reading an empty page.
        idleUntil(() -> renew.priceView.getText().length() > 0 && renew.logLayout.getChildCount() > 0);
        return renew;
    }

    /** Applies the modify page once its packs are in, and confirms the total it asks about. */
    private String applyModify(ModifyPacksFragment3 page) {
        // The page's pack list and price load asynchronously, so apply is pressed only once both
        // are in.
        idleUntil(() -> page.priceView.getText().length() > 0 && page.packs.length() > 0);
        view(R.id.applyPacksButton).performClick();
        // The wait is for a dialog that has a MSG view, which tells the confirmation apart from
        // any earlier dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.MSG) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The total is read before OK so the caller can assert the exact wording, double spaces
        // included.
        String total = ((TextView) confirm.findViewById(R.id.MSG)).getText().toString();
        confirm.findViewById(R.id.btn_OK).performClick();
        return total;
    }

    /** Modifying packs on customer 1004, whose only box and card have expired: the packs are renewed, then "OK" opens the success page. */
    private void renewExpiredBox() throws Exception {
        open("ravi", "ravi@123", "1004");
        view(R.id.customerModifyPacks).performClick();
        assertEquals("TOTAL PACK AMT IS Rs.153.40  CLICK OK TO ADD PACK  ", applyModify(shown("ModifyPacksPage")));
        idleUntil(() -> saying("STB Renewed Successfully."));
        // On this dialog the negative button is the one that leads on to the success page.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shown("brds_success");
    }

    @Test
    public void theRenewPageComesBackWhenTheScreenIsRebuilt() throws Exception {
        renewPage("1002");
        // Saving state and building a new activity from that bundle imitates the screen being
        // recreated, and the renew fragment must come back under its tag.
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity rebuilt = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        assertTrue(rebuilt.getSupportFragmentManager().findFragmentByTag("renew_channel_BRDS") instanceof ActivePacksFragment);
    }

    @Test
    public void renewSendsThePendingActionsAndReportsEach() throws Exception {
        // Three queued actions must show as three log rows on the renew page.
        queue("7002", "2", "6", "7");
        ActivePacksFragment renew = renewPage("1002");
        assertEquals("177.00", renew.priceView.getText().toString());
        assertEquals("Family Value", ((TextView) ((android.view.ViewGroup) renew.activePacksLayout.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals(3, renew.logLayout.getChildCount());
        view(R.id.applyPacksButton).performClick();
        idleUntil(() -> saying("Your Request was successfully submitted"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown("PaymentCollectionPage");
        // After a successful submit no action for the box stays pending on the back office.
        assertFalse(packMaster("7002").contains("PENDING"));
        assertTrue(servers.fetch("/prod/get-active-packs-test", "{\"customerId\":\"1002\"}").contains("Kids World"));
        String packs = card("existing_packagelist", "\"smart_card_no\":\"VC200002\"");
        assertTrue(packs.contains("PAY502") && packs.contains("PAY503"));
        assertEquals("4978", new JSONObject(card("lco_balance", "\"x\":\"\"")).getString("lco_balance"));
    }

    private JSONObject stored(String customerId) {
        LocalDataStore store = new LocalDataStore(app);
        store.openDatabase();
        // optJSONObject(0) gives null when no customer has this id, and the store is opened and
        // closed on every call.
        JSONObject row = store.getCustomerById(customerId).optJSONObject(0);
        store.close();
        return row;
    }

    @Test
    public void renewWithABasePackAddedGoesThroughTheChainToItsEnd() throws Exception {
        // add BAS100 (a base pack, sent first with its id), add PAY502, cancel BRB200
        queue("7002", "1", "6");
        renewPage("1002");
        view(R.id.applyPacksButton).performClick();
        idleUntil(() -> saying("Your Request was successfully submitted"));
        assertFalse(packMaster("7002").contains("PENDING"));
        LocalDataStore store = new LocalDataStore(app);
        store.openDatabase();
        // Once the chain succeeds, the local temporary table no longer holds the base pack entry.
        assertFalse(store.getAllTempSms().toString().contains("BAS100"));
        store.close();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown("PaymentCollectionPage");
        JSONObject customer = new JSONObject(servers.customerJson("1002"));
        assertEquals("348.1", customer.getString("totalPayableAmount"));
        // The stored amounts are updated asynchronously after the page is shown, so the test waits
        // until the stored base bill matches the server before checking the total within 0.001.
        idleUntil(() -> customer.optString("baseBillAmount").equals(stored("1002").optString("baseBillAmount")));
        assertEquals(348.1, stored("1002").getDouble("totalPayableAmount"), 0.001);
    }

    @Test
    public void renewOneOfSeveralBoxes() throws Exception {
        open("ravi", "ravi@123", "1003");
        view(R.id.r_ch).performClick();
        StbDetailsFragment list = shown("check_stb");
        // With two boxes, renew first shows a box list, and picking a box opens the modify page
        // for it.
        idleUntil(() -> list.recyclerView != null && list.recyclerView.getChildCount() == 2);
        list.recyclerView.getChildAt(1).performClick();
        ModifyPacksFragment3 page = shown("ModifyPacksPage");
        // The second box's own packs and card
        assertEquals("TOTAL PACK AMT IS Rs.153.40  CLICK OK TO ADD PACK  ", applyModify(page));
        assertEquals("VC200004", page.smartCard());
        shown("PaymentCollectionPage");
        // An empty data array means that nothing is pending for the second box.
        assertEquals("{\"data\":[]}", packMaster("7004"));
    }

    @Test
    public void pendingActionChainErrorPaths() throws Exception {
        // Nothing pending: back to the customer page
        renewPage("1001");
        // With nothing queued, applying shows a toast and returns to the customer page.
        view(R.id.applyPacksButton).performClick();
        idleUntil(() -> "No records found".equals(ShadowToast.getTextOfLatestToast()));
        shown("PaymentCollectionPage");

        // The card service refuses the one base pack cancel: its code is shown, the action stays pending
        card("activatepackage", "\"smart_card_no\":\"VC200001\",\"pkgcode\":\"BAS100\",\"mode\":\"CANCEL\"");
        queue("7001", "5");
        renew();
        view(R.id.applyPacksButton).performClick();
        // The dialog shows the service's refusal code exactly as returned.
        idleUntil(() -> saying("3"));
        assertTrue(packMaster("7001").contains("\"mode\":\"CANCEL\",\"agent_id\":\"11\",\"lco_code\":\"LCO501\",\"status\":\"PENDING\""));
        LocalDataStore store = new LocalDataStore(app);
        store.openDatabase();
        // The refused action stays as one entry in the local temporary table.
        assertEquals(1, store.getAllTempSms().length());
        store.close();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A box that is not active
        renewPage("1004");
        view(R.id.applyPacksButton).performClick();
        // For an inactive box the message is shown at once, with no wait.
        assertEquals("Only Active Users Pack Can be Modified.", message(dialog()));
    }

    @Test
    public void importsThePacksTheCardServiceHolds() throws Exception {
        // A channel added on the card service directly, unknown to the back office
        card("activatepackage", "\"smart_card_no\":\"VC200001\",\"pkgcode\":\"PAY504\",\"mode\":\"ADD\"");
        open("ravi", "ravi@123", "1001");
        view(R.id.import_sync).performClick();
        idleUntil(() -> saying("Packs imported"));
        assertTrue(servers.fetch("/prod/get-active-packs-test", "{\"customerId\":\"1001\"}").contains("News Hub"));
        // Importing also updates the customer's base bill on the back office.
        assertEquals("154", new JSONObject(servers.customerJson("1001")).getString("baseBillAmount"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown("PaymentCollectionPage");
    }

    @Test
    public void modifyRenewsTheExpiredBox() throws Exception {
        renewExpiredBox();
        JSONObject customer = new JSONObject(servers.customerJson("1004"));
        assertEquals("Active", customer.getString("status"));
        assertTrue(packMaster("7005").contains("\"mode\":\"RENEW\",\"agent_id\":\"11\",\"lco_code\":\"LCO501\",\"status\":\"SUCCESS\""));
        // The card service reports the box's card status after the renewal.
        assertEquals("0", new JSONObject(card("existing_packagelist", "\"smart_card_no\":\"VC200005\"")).getString("status"));

        // Collect later: back to the customer page
        view(R.id.collect_later).performClick();
        shown("PaymentCollectionPage");
    }

    @Test
    public void collectNowAfterThePackChange() throws Exception {
        renewExpiredBox();
        // Back on the success page is refused with a toast, and the success fragment stays in the
        // customer container.
        main.onBackPressed();
        assertEquals("Select Any One Operation", ShadowToast.getTextOfLatestToast());
        assertEquals("brds_success", main.getSupportFragmentManager().findFragmentById(R.id.main_activity_customer_fragment).getTag());
        view(R.id.collect_now).performClick();
        shown("PaymentCollectionPage");
        LocalDataStore store = new LocalDataStore(app);
        store.openDatabase();
        // getJSONObject(0) throws if the customer is missing, which fails the test.
        JSONObject row = store.getCustomerById("1004").getJSONObject(0);
        store.close();
        assertEquals("Active", row.getString("status"));
    }
}

/*
 * Runs LocalDataStore against a Robolectric application context. It checks that a setting saved by
 * key reads back, and that a customer row inserted from JSON reads back by id. It also checks that
 * an amounts update with a JSON null endDate keeps the stored end date while other fields change.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalDataStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savesAndReadsBackASetting() {
        // A key that was never saved reads back empty before the save, so the following assertion
        // proves the value came from saveSetting.
        assertEquals("", LocalDataStore.getSetting(context, "username"));
        LocalDataStore.saveSetting(context, "username", "ravi");
        assertEquals("ravi", LocalDataStore.getSetting(context, "username"));
    }

    @Test
    public void storesAndReadsBackACustomerRow() throws Exception {
        JSONObject customer = new JSONObject();
        // These fields get distinct placeholder values so the insert has every field it reads;
        // only the fields set below are asserted.
        for (String key : new String[]{"totalPayableAmount", "previousPendingAmount", "monthId", "baseBillAmount",
                "taxBillAmount", "amountCollected", "aliasName", "GSTIN", "user_pref", "accountId", "city",
                "lastCollectedAmount", "lastCollectedTime", "status", "address", "area"}) {
            customer.put(key, key + "-value");
        }
        // The box id is written under "stb_id" but read back under "stb_ID", so the stored row
        // uses a different key spelling from the input.
        customer.put("customerId", "1001").put("managedCustomerId", "101").put("customerName", "Asha")
                .put("phone", "9876543210").put("stbNumber", "7001").put("vcNumber", "VC7001")
                .put("stb_id", "S1").put("endDate", "31-12-2026");
        LocalDataStore store = new LocalDataStore(context);
        store.openDatabase();
        store.insertCustomer(customer);
        JSONArray rows = store.getCustomerById("1001");
        store.close();

        // Exactly one row for the id shows the insert neither doubled nor split the customer.
        assertEquals(1, rows.length());
        JSONObject row = rows.getJSONObject(0);
        assertEquals("Asha", row.getString("customerName"));
        assertEquals("101", row.getString("managedCustomerId"));
        assertEquals("VC7001", row.getString("vcNumber"));
        assertEquals("S1", row.getString("stb_ID"));
        assertEquals("31-12-2026", row.getString("endDate"));
    }

    @Test
    public void aCollectionIsStoredForACustomerWithNoEndDate() throws Exception {
        JSONObject customer = new JSONObject();
        for (String key : new String[]{"totalPayableAmount", "previousPendingAmount", "monthId", "baseBillAmount",
                "taxBillAmount", "amountCollected", "aliasName", "GSTIN", "user_pref", "accountId", "city",
                "lastCollectedAmount", "lastCollectedTime", "status", "address", "area", "managedCustomerId",
                "customerName", "phone", "stbNumber", "vcNumber", "stb_id"}) {
            // Every other field is "0" here; only amountCollected, phone and endDate matter to the
            // assertions.
            customer.put(key, "0");
        }
        customer.put("customerId", "1001").put("endDate", "31-12-2026");
        LocalDataStore store = new LocalDataStore(context);
        store.openDatabase();
        store.insertCustomer(customer);
        // A JSON null endDate reads as the text "null"
        store.updateCustomerAmounts(new JSONObject(customer.toString()).put("amountCollected", "150")
                .put("endDate", JSONObject.NULL).put("phone", "9876543210"));
        JSONObject row = store.getCustomerById("1001").getJSONObject(0);
        store.close();

        assertEquals("150", row.getString("amountCollected"));
        assertEquals("9876543210", row.getString("phone"));
        // The end date from the insert survives, while amountCollected and phone take the update's
        // values.
        assertEquals("31-12-2026", row.getString("endDate"));
    }
}

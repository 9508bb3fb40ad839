/*
 * Before each test, setup records a full collection for 1002 on the stub server, downloads the
 * down-sync lists of agents 11 and 12, merges them into one array and stores it locally. The tests
 * then call the store's sorted queries with area, search text, filter type and order. They compare
 * the returned customerId lists in order, so both membership and sorting are checked.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mb.sp.mobiBRDS.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer queries the list rests on, over the customers of two agents as the down-sync stores them. */
@RunWith(RobolectricTestRunner.class)
public class CustomerQueriesTest extends ServerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocalDataStore store = new LocalDataStore(context);

    @Before
    public void storeSyncedCustomers() throws Exception {
        // 1002 pays its whole due first, so it counts as paid
        servers.fetch("/prod/collection-sync", "{\"customerId\":\"1002\",\"collectedAmount\":\"177\",\"agentID\":\"11\",\"transactionId\":\"T1\"}");
        // The database must be open before insertCustomers writes to it.
        store.openDatabase();
        JSONArray all = new JSONArray();
        for (String agent : new String[]{"11", "12"}) {
            // Each agent's "results" are appended to one array, so a single insert stores both
            // agents' customers together.
            JSONArray mine = new JSONObject(servers.fetch("/prod/down-sync-offline", "{\"agentId\":\"" + agent + "\"}")).getJSONArray("results");
            for (int i = 0; i < mine.length(); i++) all.put(mine.get(i));
        }
        store.insertCustomers(all);
    }

    /**
     * Keeps the order of the returned array, so comparing with a list also checks the sort.
     */
    private static List<String> ids(JSONArray customers) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < customers.length(); i++) ids.add(customers.getJSONObject(i).getString("customerId"));
        return ids;
    }

    /**
     * Always sorts by managedCustomerId ascending; only area, search and filter type vary.
     */
    private List<String> byCustId(String area, String search, String type) throws Exception {
        return ids(store.getCustomersSortedByCustId(area, search, "managedCustomerId", type, "ASC"));
    }

    @Test
    public void statusFlagAndPaidUnpaidDecideWhichCustomersAreListed() throws Exception {
        // Each row pairs an imp_flag value with the customers it should list. "A" drops 1004 and
        // 1006, "SA" brings back 1004, "CA" brings back 1006, and "SC" keeps only those two.
        String[][] flags = {{"", "1001 1002 1003 1004 1005 1006"}, {"A", "1001 1002 1003 1005"}, {"SA", "1001 1002 1003 1004 1005"},
                {"CA", "1001 1002 1003 1005 1006"}, {"SC", "1004 1006"}};
        for (String[] flag : flags) {
            LocalDataStore.saveSetting(context, "imp_flag", flag[0]);
            LocalDataStore.getSetting(context, "imp_flag");
            // The flag is the failure message, so a failing row names itself.
            assertEquals(flag[0], flag[1], String.join(" ", byCustId("All Areas", "", "all")));
        }
        // Unpaid: active with something due; paid: active with nothing due (suspended and cancelled are neither)
        assertEquals(List.of("1001", "1003", "1005"), byCustId("All Areas", "", "unpaid"));
        // Only 1002 counts as paid because setup collected its whole due.
        assertEquals(List.of("1002"), byCustId("All Areas", "", "paid"));
    }

    @Test
    public void areaSearchAndSortCombine() throws Exception {
        LocalDataStore.getSetting(context, "imp_flag");
        // No imp_flag is saved in this test, so every listing here uses the setting's unset value.
        assertEquals(List.of("1003", "1005"), byCustId("Lake View", "", "all"));
        // The search narrows within the chosen area: of Lake View's 1003 and 1005, only 1005
        // matches "hill".
        assertEquals(List.of("1005"), byCustId("Lake View", "hill", "all"));
        // The search looks at phone, name, numbers of every box and address, in any area
        assertEquals(List.of("1003"), byCustId("All Areas", "VC200004", "all"));
        assertEquals(List.of("1004", "1006"), byCustId("All Areas", "road", "all"));
        assertEquals(List.of("1006"), byCustId("Station Road", "market", "all"));
        // DESC gives exactly the reverse of the ascending order.
        assertEquals(List.of("1006", "1005", "1004", "1003", "1002", "1001"), ids(store.getCustomersSortedByCustId("All Areas", "", "managedCustomerId", "all", "DESC")));
        // Due amount sorts as a number: 715.5 > 375.82 > 300 > 120 > 37.76 > 0
        assertEquals(List.of("1003", "1001", "1004", "1006", "1005", "1002"), ids(store.getCustomersSorted("All Areas", "", "totalPayableAmount1", "all", "DESC")));
    }
}

/*
 * Robolectric tests of the report screens. Each test seeds collections on the server through
 * collect, signs in, opens a card from Home or the Reports tab, and reads the report table back as
 * text. rows flattens the table into pipe-separated lines after waiting for an exact row count,
 * and text reads one view of the fragment container. pickAgent and pickDate set the filters before
 * a get-report button is tapped. The print tests pair a printer first, then split the printed
 * output on CRLF and check single lines by index.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The report screens, from the Home cards and the Reports tab, with figures from the server's collections and customers. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends CustomerPage {

    /** A collection made through the back office's own collection endpoint (as the app's payment screen makes it). */
    private void collect(String customerId, String amount, String agentId, String newEndDate) {
        // transactionId is T followed by the customer id. pre_end_date is empty for the plain
        // collection tests; the renewal tests pass a date 30 days ahead, which then shows as the
        // renewed date.
        servers.fetch("/prod/collection-sync", "{\"customerId\":\"" + customerId + "\",\"collectedAmount\":\"" + amount
                + "\",\"agentID\":\"" + agentId + "\",\"transactionId\":\"T" + customerId + "\",\"paymentMode\":\"1\",\"pre_end_date\":\"" + newEndDate + "\"}");
    }

    /** Opens a card of the Reports tab. */
    private void reportsCard(int card) {
        main.findViewById(R.id.navigation_reports).performClick();
        // The card exists only once the Reports tab has been laid out, so it is looked up again
        // after the wait.
        idleUntil(() -> main.findViewById(card) != null);
        main.findViewById(card).performClick();
    }

    /** The rows of the report table, one "a|b|c|" line each; waits until n rows (header included) are there. */
    private String rows(int n) {
        ViewGroup[] found = new ViewGroup[1];
        // The wait asks for exactly n children, header included, so a table still filling or
        // holding extra rows keeps it waiting.
        idleUntil(() -> (found[0] = main.findViewById(R.id.main_activity_customer_fragment).findViewById(R.id.reportLinearLayout)) != null
                && found[0].getChildCount() == n);
        ViewGroup table = found[0];
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            // Only TextView cells are read, each followed by a pipe, so cells a, b and c give
            // a|b|c| and then a newline.
            for (int k = 0; k < row.getChildCount(); k++) if (row.getChildAt(k) instanceof TextView) b.append(((TextView) row.getChildAt(k)).getText()).append('|');
            b.append('\n');
        }
        return b.toString();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(R.id.main_activity_customer_fragment).findViewById(id)).getText().toString();
    }

    private void pickAgent(String name) {
        Spinner spinner = main.findViewById(R.id.main_activity_customer_fragment).findViewById(R.id.agent_spinner);
        // Selects the last item equal to the name; if none matches, the assertion fails. Idling
        // the main looper afterwards runs the tasks the selection queued.
        for (int i = 0; i < spinner.getCount(); i++) if (spinner.getItemAtPosition(i).equals(name)) spinner.setSelection(i);
        assertEquals(name, spinner.getSelectedItem());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a date field and sets the date in the picker it opens. */
    private void pickDate(int field, LocalDate date) {
        main.findViewById(R.id.main_activity_customer_fragment).findViewById(field).performClick();
        // The cast assumes the latest dialog is the picker this field just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's months start at zero and LocalDate's at one, so March, month 3, is passed
        // as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        main.findViewById(R.id.main_activity_customer_fragment).findViewById(id).performClick();
    }

    @Test
    public void dailyReportFromHomeIsPrinted() throws Exception {
        collect("1005", "30", "12", "");
        collect("1006", "120", "12", "");
        collect("1001", "150.5", "11", "");
        pairPrinter();
        main = signInToHome("meena", "meena@123");
        idleUntil(() -> main.findViewById(R.id.card_patial1) != null);
        main.findViewById(R.id.card_patial1).performClick();

        // The signed-in agent's report holds only the collections of agent 12, 30 and 120, for a
        // total of 150.00 from two transactions; the 150.5 of agent 11 is left out.
        assertEquals("Sl.No.|Cust ID|Customer Name|Amount|\n1|1005|Farhan Ali|30|\n2|1006|Gita Menon|120|\n", rows(3));
        assertEquals("₹ 150.00", text(R.id.TotalAmountCollected));
        assertEquals("2", text(R.id.not));

        click(R.id.printReport);
        idleUntil(() -> printed().contains("Thank You"));
        String[] lines = printed().split("\r\n");
        // The centred title lines carry trailing padding, which is stripped before comparing.
        assertEquals("     SUNRISE CABLE NETWORK", lines[0].replaceAll("\\s+$", ""));
        assertEquals("          Daily Report", lines[2].replaceAll("\\s+$", ""));
        assertEquals("Cust ID: 1005", lines[5]);
        assertEquals("Name: Farhan Ali           30.00", lines[6]);
        assertEquals("Name: Gita Menon          120.00", lines[8]);
        assertEquals("Total                     150.00", lines[10]);
        assertEquals("Transaction                    2", lines[11]);
        assertEquals("Generated By :         Meena Rao", lines[13]);
    }

    @Test
    public void mainAgentPicksAnAgentsDailyReportOrTheOwnerSummary() {
        collect("1001", "150.5", "11", "");
        collect("1002", "49.5", "11", "");
        collect("1005", "30", "12", "");
        main = signInToHome("ravi", "ravi@123");
        reportsCard(R.id.daily);
        // The main agent starts on the owner's summary: every agent's collections of today
        rows(4);
        assertEquals("₹ 230.00", text(R.id.TotalAmountCollected));

        pickAgent("Meena Rao");
        click(R.id.getReport1);
        assertEquals("Sl.No.|Cust ID|Customer Name|Amount|\n1|1005|Farhan Ali|30|\n", rows(2));
        assertEquals("1", text(R.id.not));

        pickAgent("Ravi Kumar");
        click(R.id.getReport1);
        rows(3);
        // The agent with two collections gets a header and two rows, with 150.5 + 49.5 = 200.00.
        assertEquals("₹ 200.00", text(R.id.TotalAmountCollected));

        pickAgent("Owner Summary");
        click(R.id.getReport1);
        rows(4);
        assertEquals("3", text(R.id.not));
    }

    @Test
    public void monthlyReportTakesADateRange() {
        collect("1005", "30", "12", "");
        main = signInToHome("meena", "meena@123");
        idleUntil(() -> main.findViewById(R.id.paid) != null);
        main.findViewById(R.id.paid).performClick();
        assertEquals("Sl.No.|Cust ID|Customer Name|Amount|\n1|1005|Farhan Ali|30|\n", rows(2));

        // A range that ends yesterday holds none of today's collections
        LocalDate today = LocalDate.now();
        pickDate(R.id.startdate, today.minusDays(7));
        pickDate(R.id.enddateforagent, today.minusDays(1));
        click(R.id.getReport);
        idleUntil(() -> "No records found".equals(ShadowToast.getTextOfLatestToast()));
        // With no records in the range, the total and count are reset to zero rather than left
        // from the first load.
        assertEquals("₹ 0.00", text(R.id.TotalAmountCollected));
        assertEquals("0", text(R.id.not));

        pickDate(R.id.enddateforagent, today);
        click(R.id.getReport);
        // The table built for a date range labels its column CustID, without the space used in the
        // first load.
        assertEquals("Sl.No.|CustID|Customer Name|Amount|\n1|1005|Farhan Ali|30|\n", rows(2));
        assertEquals("₹ 30.00", text(R.id.TotalAmountCollected));
    }

    @Test
    public void mainAgentFiltersTheMonthlyReportByAgent() {
        collect("1001", "150.5", "11", "");
        collect("1005", "30", "12", "");
        main = signInToHome("ravi", "ravi@123");
        reportsCard(R.id.monthly);
        rows(3);
        // The first load covers both agents: 150.5 + 30 = 180.50.
        assertEquals("₹ 180.50", text(R.id.TotalAmountCollected));

        pickAgent("Meena Rao");
        click(R.id.getReport1);
        assertEquals("Sl.No.|Cust ID|Customer Name|Amount|\n1|1005|Farhan Ali|30|\n", rows(2));

        pickAgent("Owner Summary");
        click(R.id.getReport1);
        rows(3);
        assertEquals("2", text(R.id.not));
    }

    @Test
    public void brdsReportListsTheMonthsRenewals() {
        String end = LocalDate.now().plusDays(30).toString();
        collect("1001", "175.82", "11", end);
        collect("1005", "30", "12", end);
        main = signInToHome("ravi", "ravi@123");
        reportsCard(R.id.brds_report);
        String renewed = LocalDate.now().plusDays(30).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        String all = rows(3);
        // The message argument prints the whole table if the start does not match.
        assertTrue(all, all.startsWith("Name|Renewed Date|Renewed_amnt|\nAnil Sharma|" + renewed + "|175.82|\nFarhan Ali|" + renewed + "|30|\n"));

        pickAgent("Ravi Kumar");
        click(R.id.getReport1);
        assertEquals("Name|Renewed Date|Renewed_amnt|\nAnil Sharma|" + renewed + "|175.82|\n", rows(2));
        // On this report, the total view holds a count of renewals, not an amount.
        assertEquals("1", text(R.id.TotalAmountCollected));
    }

    @Test
    public void brdsReportOfAnAgentTakesADateRange() {
        collect("1005", "30", "12", LocalDate.now().plusDays(30).toString());
        main = signInToHome("meena", "meena@123");
        reportsCard(R.id.brds_report);
        rows(2);
        pickDate(R.id.startdate, LocalDate.now().minusDays(3));
        pickDate(R.id.enddateforagent, LocalDate.now().minusDays(1));
        click(R.id.getReport);
        // A range ending yesterday holds no renewals, so the count reads "0" with no currency
        // sign.
        idleUntil(() -> "0".equals(text(R.id.TotalAmountCollected)));
        pickDate(R.id.enddateforagent, LocalDate.now());
        click(R.id.getReport);
        assertTrue(rows(2).startsWith("Name|Renewed Date|Renewed_amnt|\nFarhan Ali|"));
        assertEquals("1", text(R.id.TotalAmountCollected));
    }

    @Test
    public void expiryReportLeadsToTheCustomersToCallAndPrints() throws Exception {
        pairPrinter();
        main = signInToHome("ravi", "ravi@123");
        reportsCard(R.id.expiry);
        java.time.format.DateTimeFormatter dmy = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy");
        String soon = LocalDate.now().plusDays(5).format(dmy);
        // Each row is a count of customers per end date with its days away, negative for a date
        // already past; the expected rows run from 10 days ago to 20 days ahead.
        assertEquals("Count|End Date|Days Away|\n1|" + LocalDate.now().minusDays(10).format(dmy) + "|-10|\n3|" + soon + "|5|\n1|"
                + LocalDate.now().plusDays(20).format(dmy) + "|20|\n", rows(4));

        click(R.id.printReport);
        idleUntil(() -> printed().contains("Thank You"));
        // In print, the count is padded with 21 spaces before its date.
        assertTrue(printed(), printed().contains("Expiry Report") && printed().contains("3" + " ".repeat(21) + soon + "\r\n"));

        // Child 2 is the row of the date five days away, after the header and the past date; its
        // fourth cell opens the customers of that date.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.reportLinearLayout)).getChildAt(2);
        row.getChildAt(3).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("single_expr") != null);
        assertEquals("Cust ID|Customer Name|Phone|\n102|Bhavana Iyer|9845000002|\n103|Chetan Naik|9845000003|\n", rows(3));

        ViewGroup customer = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_activity_customer_fragment).findViewById(R.id.reportLinearLayout)).getChildAt(2);
        // The third cell of a customer row holds the phone number, and tapping it starts a dial
        // intent for that number.
        customer.getChildAt(2).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9845000003", dial.getDataString());
    }

    @Test
    public void areaSummaryShowsPendingPerArea() {
        collect("1001", "150.5", "11", "");
        main = signInToHome("ravi", "ravi@123");
        reportsCard(R.id.area_sumy);
        // Three areas hold four customers in all: 2 + 1 + 1.
        assertEquals("AREA|Customer Count|Pending Amount|\nGandhi Nagar|2|402.32|\nLake View|1|715.5|\nStation Road|1|300|\n", rows(4));
        assertEquals("4", text(R.id.TotalC));
        // The total is parsed as a float and compared within 0.01: 402.32 + 715.5 + 300 = 1417.82.
        assertEquals(1417.82f, Float.parseFloat(text(R.id.TotalAmountCollected)), 0.01f);
    }

    @Test
    public void operatorSummaryChartsTheSubscribersByStatus() {
        // Box 7002 is set to Cancelled before sign-in, so the chart and the act and can counts are
        // read after that change.
        servers.fetch("/prod/mobile-edit-stb-info", "{\"customer_num\":\"1002\",\"stb_id\":\"7002\",\"status\":\"Cancelled\"}");
        main = signInToHome("ravi", "ravi@123");
        reportsCard(R.id.op_sumy);
        View page = main.findViewById(R.id.main_activity_customer_fragment);
        idleUntil(() -> page.findViewById(R.id.pieChart) != null && ((com.github.mikephil.charting.charts.PieChart) page.findViewById(R.id.pieChart)).getData() != null);
        com.github.mikephil.charting.charts.PieChart chart = page.findViewById(R.id.pieChart);
        StringBuilder slices = new StringBuilder();
        // Each slice becomes label=value, with the value cut to an int, so the string shows the
        // slices in the chart's own order.
        for (int i = 0; i < chart.getData().getEntryCount(); i++) slices.append(chart.getData().getLabel(i)).append('=').append((int) chart.getData().getValue(i)).append(' ');
        assertEquals("Active=2 Temporary Disconnected=1 Permanently Disconnected=1 ", slices.toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.act)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.can)).getText().toString());
    }
}

/*
 * Calls MainActivity's static text helpers directly and compares exact strings, so every space and
 * CRLF counts.
 */
package com.mb.sp.mobiBRDS;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 32-column receipt layout helpers of MainActivity that every printed slip goes through. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTextTest extends ServerTest {

    private static String spaces(int n) {
        return " ".repeat(n);
    }

    @Test
    public void centresOnAThirtyTwoColumnLine() {
        // 32 − 7 = 25 spaces: 12 go left and 13 go right, with the odd one on the right.
        assertEquals(spaces(12) + "Receipt" + spaces(13), MainActivity.centerText("Receipt", false));
        // With true the text is upper-cased; 32 − 21 = 11 spaces split as 5 and 6.
        assertEquals(spaces(5) + "SUNRISE CABLE NETWORK" + spaces(6), MainActivity.centerText("Sunrise Cable Network", true));
        String tooLong = "Sunrise Cable Network Private Limited";
        // Text longer than 32 columns comes back unchanged, neither padded nor cut.
        assertEquals(tooLong, MainActivity.centerText(tooLong, false));
    }

    @Test
    public void wrapsUnderTheLabel() {
        assertEquals("Customer ID   : 101", MainActivity.wrapWithIndent("Customer ID   : ", "101"));
        // The 16-character label plus the 16-letter first word fill the line; the rest follows a
        // CRLF, 16 spaces and the word's separating space.
        assertEquals("Customer Name : Venkatanarasimha\r\n" + spaces(16) + " Rajuvaripet",
                MainActivity.wrapWithIndent("Customer Name : ", "Venkatanarasimha Rajuvaripet"));
        assertEquals("GSTIN : ", MainActivity.wrapWithIndent("GSTIN : ", ""));
    }

    @Test
    public void padsAmountsToTheRightEdge() {
        // 14 + 12 + 6 = 32 columns, with the amount flush right.
        assertEquals("Amount Paid : " + spaces(12) + "200.00", MainActivity.padBetween("Amount Paid : ", "200.00"));
        assertEquals(32, MainActivity.padBetween("Total Payable : ", "375.82").length());
        // 21 + 13 = 34 exceeds the line, so label and amount are joined with no space.
        assertEquals("Transaction Amount : 1234567890.00", MainActivity.padBetween("Transaction Amount : ", "1234567890.00"));
    }
}

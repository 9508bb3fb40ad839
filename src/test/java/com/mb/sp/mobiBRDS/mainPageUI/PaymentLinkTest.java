/*
 * Tests of the send-link button on the customer page: sendLink taps it, waits for a new dialog and
 * returns that dialog's message, checking the views on both sides of the request. The tests cover
 * a link made, an operator with online payment off, and a customer with nothing left to pay.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;

import com.mb.sp.mobiBRDS.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The salt request, then the payment-link request; the agent is told whether the link was made. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLinkTest extends CustomerPage {

    private String sendLink() {
        // The dialog already up is kept so that the wait ends only when a different one, compared
        // by identity, appears.
        AlertDialog before = dialog();
        view(R.id.send_link).performClick();
        // link_t is hidden at once on the tap and shown again, with the progress view hidden, once
        // the answer's dialog is up.
        assertEquals(View.GONE, view(R.id.link_t).getVisibility());
        idleUntil(() -> dialog() != before);
        assertEquals(View.VISIBLE, view(R.id.link_t).getVisibility());
        assertEquals(View.GONE, view(R.id.progress_circular5).getVisibility());
        return message(dialog());
    }

    @Test
    public void tellsTheAgentTheLinkWentToTheCustomer() throws Exception {
        open("ravi", "ravi@123", "1001");
        assertEquals("Payment link sent to the customer", sendLink());
    }

    @Test
    public void saysSoWhenTheOperatorIsNotEnabledOrNoLinkIsMade() throws Exception {
        servers.setOnlinePayment(false);
        open("ravi", "ravi@123", "1001");
        assertEquals("Your account is not enabled for online payment.Please Contact us at 9000000000", sendLink());
        // nothing left to pay: the gateway makes no link
        servers.setOnlinePayment(true);
        collect("375.82");
        assertEquals("Payment link could not be made. Please try again", sendLink());
    }
}

/*
 * Checks the subscription payment reached from the Home tab. Each test first has the servers bill
 * a next fee of 600, then signs in and waits for Home's pay button. For the main agent ravi, the
 * button leads to a due-fee screen and then to an OnlinePaymentFragment tagged pay1, whose WebView
 * loads the gateway. For meena the button is GONE.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying the subscription from inside the app: the Home "pay" button of a main agent whose next subscription fee is due. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPayTest extends ServerTest {

    @Test
    public void homePayButtonOpensTheGatewayWhichLeavesTheFeeDue() {
        servers.billNextFee("600");
        MainActivity main = signInToHome("ravi", "ravi@123");
        // Home's views inflate after sign-in, so the button is awaited before its visibility is
        // read.
        idleUntil(() -> main.findViewById(R.id.pay) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pay).getVisibility());
        main.findViewById(R.id.pay).performClick();
        idleUntil(() -> main.findViewById(R.id.click_to_pay) != null);
        assertEquals("Your Subscription fee of Rs. 600 is due.", ((TextView) main.findViewById(R.id.due_amt)).getText().toString());

        main.findViewById(R.id.click_to_pay).performClick();
        // Both the fragment and its WebView are awaited, since the URL is read from the WebView.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("pay1") instanceof OnlinePaymentFragment
                && main.findViewById(R.id.webview) != null);
        WebView web = main.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://gateway.example/pay/TNP501"));
        Dialog shown = ShadowDialog.getLatestDialog();
        // Finishing the gateway's own page, not a return page, must add no dialog, so the latest
        // dialog stays the one seen before.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // No "your payment was successful" dialog
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyTheMainAgentSeesThePayButton() {
        servers.billNextFee("600");
        MainActivity main = signInToHome("meena", "meena@123");
        idleUntil(() -> main.findViewById(R.id.pay) != null);
        assertEquals(View.GONE, main.findViewById(R.id.pay).getVisibility());
    }
}

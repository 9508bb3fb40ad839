package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.mb.sp.mobiBRDS.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: the salt request, then the payment-link request; the gateway's page opens. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLinkTest extends CustomerPage {

    @Test
    public void opensTheGatewaysPaymentPage() throws Exception {
        open("ravi", "ravi@123", "1001");
        view(R.id.send_link).performClick();
        MainActivity1 payment = follow(main);
        String url = shadowOf((WebView) payment.findViewById(R.id.webview)).getLastLoadedUrl();
        Uri link = Uri.parse(url);
        assertEquals("service-two.example", link.getHost());
        assertTrue(url, link.getLastPathSegment().matches("TNP1001\\d{10}"));
        // the payment gateway stand-in takes no payments
        assertTrue(new String(download(url), StandardCharsets.UTF_8).contains("Payment not received"));
    }

    @Test
    public void saysSoWhenTheOperatorIsNotEnabledForOnlinePayment() throws Exception {
        servers.setOnlinePayment(false);
        open("ravi", "ravi@123", "1001");
        AlertDialog before = dialog();
        view(R.id.send_link).performClick();
        assertEquals(View.GONE, view(R.id.link_t).getVisibility());
        idleUntil(() -> dialog() != before);
        assertEquals("Your account is not enabled for online payment.Please Contact us at 9000000000", message(dialog()));
        assertEquals(View.VISIBLE, view(R.id.link_t).getVisibility());
        assertEquals(View.GONE, view(R.id.progress_circular5).getVisibility());
    }
}

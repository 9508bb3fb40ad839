/*
 * Watches each page the payment web view finishes loading and shows one non-cancellable dialog
 * when the return page appears.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the online payment activity: when the return page named by its request
 * (new_login.PaymentRequestClickListener) has loaded, the payment went through, so a dialog says
 * so and its OK leads back to sign-in.
 */
class PaymentWebViewClient2 extends WebViewClient {
    final MainActivity1 activity;

    PaymentWebViewClient2(MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Log.e("WebView", "your current url when webpage loading.. finish" + url);
        // The match is an exact string comparison. A URL with extra query parameters, a trailing
        // slash or a different scheme does not count as the return page, and no dialog appears.
        String mem_url = "https://collector.example/traknpay/ownerTransaction_responsePageForMobile.php";
        if (url.equals(mem_url)) {
            new AlertDialog.Builder(activity).setTitle("Payment Status").setMessage("your payment was successful").setCancelable(false).setPositiveButton("OK", new RestartSigninDialogListener(this)).show();
        }
        // The superclass is called for every page, matched or not.
        super.onPageFinished(webView, url);
    }
}

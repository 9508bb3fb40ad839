/*
 * Watches the online payment WebView, logging every navigation and page load and leaving loading
 * to the default WebViewClient. When the gateway's response page finishes loading, it shows a
 * dialog that cannot be cancelled, whose OK button is handled by SignInRedirectClickListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaymentWebViewClient extends WebViewClient {

    final OnlinePaymentFragment host;

    PaymentWebViewClient(OnlinePaymentFragment eb) {
        this.host=eb;
    }

    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        Log.e("WebView","interlink.."+s);
        // The default result lets the WebView load every URL itself; the override only logs it.
        return super.shouldOverrideUrlLoading(webView, s);
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        Log.e("WebView","your current url when webpage loading.."+ url);
    }

    public void onPageFinished(WebView webView, String url) {
        Log.e("WebView","your current url when webpage loading.. finish"+ url);
        // Reaching the gateway's response page means the payment went through
        String mem_url="https://payments.example/traknpay/rupayeeOwnerTransaction_responsePageForMobile.php";
        // The check is exact string equality, so a query string or trailing slash on the finished
        // URL will not match and no dialog appears.
        if (url.equals(mem_url))
        {
            // The dialog cannot be cancelled, so the user can only leave it through the OK
            // listener.
            new AlertDialog.Builder(host.getActivity()).setTitle("Payment Status").setMessage("your payment was successful").setCancelable(false).setPositiveButton("OK", new SignInRedirectClickListener(this)).show();
        }
        super.onPageFinished(webView, url);
    }

}

/*
 * Activity that opens the URL passed in the "url" intent extra inside a WebView, under a toolbar
 * titled "Online Payment", with JavaScript enabled.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toolbar;

import com.mb.sp.mobiBRDS.R;

public class MainActivity1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_toast);

        final Toolbar toolbar3 = findViewById(R.id.toolbar3);
        toolbar3.setTitle("Online Payment");

        String val = (String) getIntent().getStringExtra("url");
        Log.e("val", val);
        WebView web_view = findViewById(R.id.webview);
        try {
            // The plain WebViewClient set here is replaced after loadUrl by PaymentWebViewClient2,
            // which receives the WebView's callbacks from then on. Any exception in these steps is
            // printed.
            web_view.setWebViewClient(new WebViewClient());

            web_view.loadUrl(val);
            Log.e("webUrl",web_view.getUrl());
            WebSettings webSettings = web_view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            web_view.setWebViewClient(new PaymentWebViewClient2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

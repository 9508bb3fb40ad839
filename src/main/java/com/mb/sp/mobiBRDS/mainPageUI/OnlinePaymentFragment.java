/*
 * Displays a payment page inside the fragment's own web view, with the page's client callbacks
 * going to PaymentWebViewClient.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toolbar;

import com.mb.sp.mobiBRDS.R;

/**
 * Shows a toolbar titled "Online Payment" and a web view that loads the string stored under "url"
 * from getArguments().
 */
public class OnlinePaymentFragment extends androidx.fragment.app.Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is custom_toast, which must contain both toolbar3 and webview; a
        // missing toolbar makes setTitle throw outside the try.
        View view = inflater.inflate(R.layout.custom_toast,container,false);
        Toolbar toolbar = view.findViewById(R.id.toolbar3);
        toolbar.setTitle("Online Payment");
        final String value = getArguments().getString("url");
        Log.e("val",value);
        WebView webView = view.findViewById(R.id.webview);
        try{
            webView.setWebViewClient(new PaymentWebViewClient(OnlinePaymentFragment.this));
            webView.loadUrl(value);
            Log.e("webUrl",webView.getUrl());
            // JavaScript is enabled only after loadUrl, and an exception on any earlier line in
            // the try skips this call entirely.
            webView.getSettings().setJavaScriptEnabled(true);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
}

/*
 * On click, starts an ACTION_VIEW intent for a fixed address through the RegisterFragment it
 * holds.
 */
package com.mb.sp.mobiBRDS.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The registration page's link: opens the vendor's web site (the one the receipts name in their
 * "Powered by" line) in the browser.
 */
class ViewUrlClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    ViewUrlClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.billing-vendor.example")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

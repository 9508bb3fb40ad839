/*
 * Opens the camera scanner activity from the barcode page's scan button.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Intent;
import android.view.View;

import com.mb.sp.mobiBRDS.scanner;

/**
 * "Scan" button of the barcode page: opens the camera scanner, which writes the scanned code into
 * the page's barcode field and comes back.
 */
class ScannerClickListener implements View.OnClickListener {
    final BarcodeScanFragment fragment;

    ScannerClickListener(BarcodeScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The activity is started without asking for a result, so nothing comes back to this
        // listener.
        fragment.startActivity(new Intent(fragment.getContext(), scanner.class));
    }
}

/*
 * Full-screen activity whose whole content is a c_2 view built in onCreate, with d called on it in
 * onPause. After each resume it requests camera permission when missing, then passes itself to the
 * view with h and calls c. handleResult copies the decoded zxing text into BarcodeScanFragment's
 * static field and leaves.
 */
package com.mb.sp.mobiBRDS;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class scanner extends AppCompatActivity implements f.a.a.b.b_2 {

    f.a.a.b.c_2 scannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new f.a.a.b.c_2(this);
        setContentView(scannerView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.d();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 0);
        }
        scannerView.h(this);
        scannerView.c();
    }

    /**
     * Puts the scanned code into the barcode field of the scan screen and goes back to it.
     */
    @Override
    public void handleResult(com.google.zxing.Result result) {
        com.mb.sp.mobiBRDS.mainPageUI.BarcodeScanFragment.barcodeTextView.setText(result.getText());
        onBackPressed();
    }
}

/*
 * Launches free-form speech recognition in the device's default locale. It is started from the
 * fragment, so the result goes to that fragment's onActivityResult rather than to the activity's.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import java.util.Locale;

/**
 * Mic icon of the customer list: starts the speech recogniser with request code 8080. The first
 * result comes back to DashboardFragment.onActivityResult, which puts it into the search box.
 */
class MicImageClickListener implements View.OnClickListener {
    final DashboardFragment fragment;

    MicImageClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        // 8080 must match the request code that DashboardFragment.onActivityResult checks;
        // changing one without the other loses the spoken text.
        fragment.startActivityForResult(intent, 8080);
    }
}

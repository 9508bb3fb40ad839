/*
 * Runs after LoginResponseListener's delayed post to open MainActivity and finish the hosting
 * activity, reaching the fragment and context through the listener chain.
 */
package com.mb.sp.mobiBRDS.login;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.mb.sp.mobiBRDS.MainActivity;

import java.util.Objects;

class NavigateToMainRunnable implements Runnable {

    final LoginResponseListener listener;

    NavigateToMainRunnable(LoginResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FragmentActivity activity = listener.loginClickListener.fragment.getActivity();
        // If the fragment was detached during the delay, it returns without navigating, so
        // startActivity is never called on a detached fragment.
        if (activity == null || !listener.loginClickListener.fragment.isAdded()) {
            return;
        }
        listener.loginClickListener.fragment.startActivity(new Intent(listener.loginClickListener.context, MainActivity.class));
        Objects.requireNonNull(activity);
        activity.finish();
    }
}

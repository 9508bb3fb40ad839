package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Intent;
import android.view.View;

import com.mb.sp.mobiBRDS.new_login.signin_activity;

/**
 * Builds the sign-in intent from the current activity, finishes that activity and then passes the
 * intent to startActivity.
 */
class LogoutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), signin_activity.class);
        fragment.getActivity().finish();
        fragment.startActivity(intent);
    }
}

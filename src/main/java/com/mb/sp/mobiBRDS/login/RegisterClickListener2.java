/*
 * Click handler for the register link that replaces whatever is in login_activity_fragment with a
 * new RegisterFragment.
 */
package com.mb.sp.mobiBRDS.login;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class RegisterClickListener2 implements View.OnClickListener {

    final LoginFragment fragment;

    RegisterClickListener2(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        // Throws NullPointerException if the fragment has lost its activity before the click is
        // handled.
        Objects.requireNonNull(activity);

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        Fragment loginFragment = new RegisterFragment();
        // The RegistrationFragment tag lets the fragment manager find this instance later. The
        // transaction is not added to the back stack, so Back does not return to the login form.
        fragmentTransaction.replace(R.id.login_activity_fragment, loginFragment, "RegistrationFragment");
        fragmentTransaction.commit();
    }
}

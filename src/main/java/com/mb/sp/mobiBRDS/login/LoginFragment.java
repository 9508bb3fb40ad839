/*
 * Builds the sign-in form from new_signup1, prefills it from remembered credentials and wires the
 * sign-in and register controls. Sign-in hands the fields, remember box, context and progress bar
 * to LoginClickListener, and register goes to RegisterClickListener2.
 */
package com.mb.sp.mobiBRDS.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

public class LoginFragment extends Fragment {

    public LoginFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        Context context;
        context = getContext();
        rootView = inflater.inflate(R.layout.new_signup1, container, false);

        CheckBox r_box = rootView.findViewById(R.id.remember);
        TextInputEditText un = rootView.findViewById(R.id.signInUsername);
        TextInputEditText pw = rootView.findViewById(R.id.editTextPassword);
        ProgressBar progress = rootView.findViewById(R.id.progress_circular);

        progress.setIndeterminate(true);

        //noinspection DataFlowIssue
        LocalDataStore.saveSetting(getContext(), "app_check", "y");
        Button signInButton = rootView.findViewById(R.id.signInButton);
        TextView regButton = (TextView) rootView.findViewById(R.id.registerButton);
        TextView hint = rootView.findViewById(R.id.hint1);

        FragmentActivity activity;

        activity = getActivity();

        // requireNonNull throws if the fragment has no context when the view is built, before any
        // stored setting is read.
        Objects.requireNonNull(context);
        // Prefill only happens when save_name is non-empty, which LoginClickListener writes when
        // the remember box is checked. The password field is then filled from save_pwd.
        if (!LocalDataStore.getSetting(context, "save_name").isEmpty()) {
            un.setText(LocalDataStore.getSetting(context, "save_name"));
            pw.setText(LocalDataStore.getSetting(context, "save_pwd"));
        }

        // Listeners are attached only while the fragment is added to an activity; otherwise the
        // returned view has buttons with no click handling.
        if (activity != null && isAdded()) {
            signInButton.setOnClickListener(new LoginClickListener(this, un, pw, r_box, context, progress));
            regButton.setOnClickListener(new RegisterClickListener2(this));

            // LoginResponseListener writes username after a successful login. From then on, the
            // register link, the hint and the remember box stay hidden on this screen.
            if (!LocalDataStore.getSetting(context, "username").isEmpty()) {
                regButton.setVisibility(View.GONE);
                hint.setVisibility(View.GONE);
                r_box.setVisibility(View.GONE);
            }
        }
        return rootView;
    }
}

/*
 * Opens the pack-modification screen on click, but only when the stored r_code setting equals "0":
 * it then replaces the main_activity_customer_fragment container with a ModifyPacksFragment for
 * this fragment's customer. Any other value shows a non-cancelable error dialog whose OK button
 * only closes it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

class ModifyPackClickListener2 implements View.OnClickListener {
    final PacksFragment fragment;

    ModifyPackClickListener2(PacksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final String r_code= LocalDataStore.getSetting(fragment.getContext(),"r_code");
        Log.e("r_code",r_code);
        if(r_code.equals("0")) {
            // requireNonNull throws if the fragment has no activity at click time; the transaction
            // is committed without being added to the back stack.
            FragmentTransaction fragmentTransaction = Objects.requireNonNull(fragment.getActivity()).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.main_activity_customer_fragment, new ModifyPacksFragment(fragment.customer), "Add_channel_brds");
            fragmentTransaction.commit();
        }
        else
            new AlertDialog.Builder(fragment.getContext())
                    .setTitle("Error").setMessage("Only Active STB packs can be modified")
                    .setCancelable(false)
                    .setNegativeButton("OK", null)
                    .show();
    }
}

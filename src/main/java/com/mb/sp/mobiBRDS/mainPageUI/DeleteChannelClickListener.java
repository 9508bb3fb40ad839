/*
 * Click handler that opens the delete-packs screen only when the stored r_code setting is "0". In
 * that case it replaces the main_activity_customer_fragment container with a DeletePacksFragment
 * for the fragment's customer, tagged Delete_channel_brds. Any other r_code shows an error dialog
 * instead.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class DeleteChannelClickListener implements View.OnClickListener
{
    final PacksFragment fragment;

    DeleteChannelClickListener(PacksFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        String str = LocalDataStore.getSetting(this.fragment.getContext(), "r_code");
        Log.e("rcode", str);
        if (str.equals("0"))
        {
            androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
            // A detached fragment has no activity; requireNonNull then throws, and no transaction
            // is started.
            Objects.requireNonNull(activity);
            androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            PacksFragment packsFragment = this.fragment;
            DeletePacksFragment deletePacksFragment = new DeletePacksFragment(packsFragment.customer);
            transaction.replace(R.id.main_activity_customer_fragment, deletePacksFragment, "Delete_channel_brds");
            transaction.commit();
            return;
        }
        new AlertDialog.Builder(this.fragment.getContext()).setTitle("Error").setMessage("Only Active STB packs can be modified").setCancelable(false).setNegativeButton("OK", null).show();
    }
}

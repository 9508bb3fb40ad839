/*
 * Routes the add-channel button. It first checks the editPermission setting, then copies the
 * customer's status, box id and card number into shared settings. Finally it swaps the main
 * customer fragment for the next page. The flag setting is M when several boxes are found and S
 * for one. The transaction is begun before the branch and committed only when a page was placed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

/**
 * Opens the add-channel flow for this customer unless the "editPermission" setting blocks it.
 * Several boxes go to the box list first; one box opens the packs page chosen by MSOID.
 */
class AddChannelClickListener implements View.OnClickListener {
    final PaymentCollectionFragment fragment;
    final Context context;

    AddChannelClickListener(PaymentCollectionFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the exact text "false" blocks; any other stored value lets the flow continue.
            if (LocalDataStore.getSetting(context, "editPermission").equals("false")) {
                new AlertDialog.Builder(context)
                        .setTitle("Error")
                        .setMessage("You Don't have Permission to Add the Channel.")
                        .setCancelable(false)
                        .setPositiveButton("Okay", new DialogDismissListener2(this)).show();
                return;
            }
            // status is saved before the box check, so it is written even when the MSOID branch
            // later returns without navigating.
            LocalDataStore.saveSetting(fragment.getContext(), "status", fragment.customerDetails.getString("status"));
            String stb = fragment.customerDetails.getString("stbNumber");
            String vc = fragment.customerDetails.getString("vcNumber");
            String stbId = fragment.customerDetails.getString("stb_ID");
            // requireNonNull throws if the fragment has no activity; the catch prints it, and by
            // then only status has been saved.
            androidx.fragment.app.FragmentTransaction transaction = Objects.requireNonNull(fragment.getActivity()).getSupportFragmentManager().beginTransaction();
            // All three fields must contain a comma. If stbNumber and vcNumber each hold two boxes
            // but stb_ID is "5", the single-box branch runs and saves stbId "5".
            if (stb.contains(",") && vc.contains(",") && stbId.contains(",")) {
                // The box list opens the add-channel page of the box picked there.
                LocalDataStore.saveSetting(fragment.getContext(), "flag", "M");
                LocalDataStore.saveSetting(fragment.getContext(), "fun", "add");
                transaction.replace(R.id.main_activity_customer_fragment, new StbDetailsFragment(fragment.customer), "check_stb");
            } else {
                LocalDataStore.saveSetting(fragment.getContext(), "flag", "S");
                LocalDataStore.saveSetting(fragment.getContext(), "stbId", stbId);
                String msoId = LocalDataStore.getSetting(fragment.getContext(), "MSOID");
                // MSOID "3" saves the card number and opens PacksFragment, and "0" opens
                // AddChannelFragment. Any other value returns before commit, so the screen stays
                // as it is while flag and stbId are already saved.
                if (msoId.equals("3")) {
                    LocalDataStore.saveSetting(fragment.getContext(), "smart_card_no", vc);
                    transaction.replace(R.id.main_activity_customer_fragment, new PacksFragment(fragment.customer), "View_channel_brds");
                } else if (msoId.equals("0")) {
                    transaction.replace(R.id.main_activity_customer_fragment, new AddChannelFragment(fragment.customer), "Add_channel");
                } else {
                    return;
                }
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

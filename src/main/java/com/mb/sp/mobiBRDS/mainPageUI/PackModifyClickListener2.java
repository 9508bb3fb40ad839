/*
 * Checks in turn that the fragment is attached, that the stored status is "Active" and that
 * editPermission is not "false"; a failed check shows a non-cancelable dialog and stops. It then
 * loads the channel packs for the fragment's allPacks ids from the local store, adds up their
 * packTotalPrice values and shows the popup layout with the total. OK goes to
 * AddChannelClickListener2 and cancel to DialogDismissListener4, both given this listener and the
 * dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONArray;

/**
 * Apply button of the add-channel page. Refuses for a customer who is not Active or an agent
 * without edit permission; otherwise asks for confirmation with the total of the selected packs,
 * and AddChannelClickListener2 sends them.
 */
class PackModifyClickListener2 implements View.OnClickListener {
    final ModifyPacksFragment2 owner;
    final ModifyPacksFragment2 fragment;

    PackModifyClickListener2(ModifyPacksFragment2 owner) {
        this.owner = owner;
        this.fragment = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            // Without an activity no dialog can be built, so the tap is ignored.
            if (owner.getActivity() == null) {
                return;
            }
            if (!LocalDataStore.getSetting(owner.getContext(), "status").equals("Active")) {
                new AlertDialog.Builder(owner.getActivity()).setMessage("Only Active Users Pack Can be Modified.").setCancelable(false)
                        .setPositiveButton("Okay", new PlaceholderDialogClickListener(this)).show();
                return;
            }
            // Only the exact string "false" blocks; any other stored value passes.
            if (LocalDataStore.getSetting(owner.getContext(), "editPermission").equals("false")) {
                new AlertDialog.Builder(owner.getActivity()).setTitle("Error").setMessage("You Don't have Permission to Add the Channel.").setCancelable(false)
                        .setPositiveButton("Okay", new DismissDialogClickListener5(this)).show();
                return;
            }
            LocalDataStore store = new LocalDataStore(owner.getContext());
            store.openDatabase();
            JSONArray packs = store.getChannelPacksByIds(owner.allPacks);
            store.close();
            // For example, two packs priced 100.5 and 49.5 add up to 150.0, shown as "150.00"; no
            // packs show "0.00".
            double total = 0.0;
            for (int i = 0; i < packs.length(); i++) {
                total += packs.getJSONObject(i).getDouble("packTotalPrice");
            }
            Dialog dialog = new Dialog(owner.getActivity());
            dialog.setContentView(R.layout.popup);
            // The dialog closes only through its own buttons: the back key and touches outside it
            // are ignored.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("ARE YOU SURE");
            ((TextView) dialog.findViewById(R.id.MSG)).setText("TOTAL PACK AMT IS Rs." + String.format("%.2f", total) + "  CLICK OK TO ADD PACK  ");
            Button okButton = dialog.findViewById(R.id.btn_OK);
            Button cancelButton = dialog.findViewById(R.id.btn_cancel);
            okButton.setOnClickListener(new AddChannelClickListener2(this, dialog));
            cancelButton.setOnClickListener(new DialogDismissListener4(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

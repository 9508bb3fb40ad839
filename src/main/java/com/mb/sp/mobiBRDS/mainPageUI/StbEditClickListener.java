/*
 * Opens the set-top box editor for the customer on the payment collection page. If the saved
 * editPermission is "false", it only shows an error alert. Otherwise, when vcNumber, stbNumber and
 * stb_ID all contain commas, it saves flag "M", empties the stored STB list and switches to
 * EditStbFragment. In the other case it opens a dialog filled with the single box's numbers, a
 * status spinner and an add button handled by EditStbClickListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

class StbEditClickListener implements View.OnClickListener {
    final PaymentCollectionFragment fragment;
    final PaymentCollectionFragment customerFragment;
    final Context context;

    StbEditClickListener(PaymentCollectionFragment c1, Context m1) {
        fragment = c1;
        customerFragment = c1;
        context = m1;
    }

    @Override
    public void onClick(View v) {
        try {
            // The match is exact and case-sensitive, so any other value, "False" included, counts
            // as having permission.
            if (LocalDataStore.getSetting(context, "editPermission").equals("false")) {
                // When the fragment is detached, no alert is shown and the click does nothing.
                if (fragment.getActivity() != null) {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    new AlertDialog.Builder(activity)
                            .setTitle("Error")
                            .setMessage("You Don't have Permission to Add the Channel.")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new PermissionDeniedDialogListener(this)).show();
                }
            } else {
                String vcNumber = fragment.customerDetails.getString("vcNumber");
                String stbNumber = fragment.customerDetails.getString("stbNumber");
                String Stb_Id = fragment.customerDetails.getString("stb_ID");
                // Several set-top boxes are edited on a separate page
                if (stbNumber.contains(",") && vcNumber.contains(",") && Stb_Id.contains(",")) {
                    LocalDataStore.saveSetting(fragment.getContext(), "flag", "M");
                    // The database is opened only for clearStbs and closed right after, before the
                    // page switch.
                    LocalDataStore localDataStore = new LocalDataStore(fragment.getContext());
                    localDataStore.openDatabase();
                    localDataStore.clearStbs();
                    localDataStore.close();
                    // If the fragment has no activity, the cast succeeds on null but
                    // beginTransaction throws, and the empty catch ends the click.
                    androidx.fragment.app.FragmentTransaction fm = ((androidx.fragment.app.FragmentActivity) fragment.getActivity()).getSupportFragmentManager().beginTransaction();
                    EditStbFragment f = new EditStbFragment(fragment.customer);
                    fm.replace(R.id.main_activity_customer_fragment, f, "check_stb1");
                    fm.commit();
                } else {
                    final Dialog dialog = new Dialog(fragment.getContext(), R.style.Dialog);
                    dialog.setContentView(R.layout.stb_edit_dialog);
                    dialog.setTitle("Edit SetupBox");
                    dialog.setCancelable(true);
                    dialog.show();
                    TextInputEditText vcNo = dialog.findViewById(R.id.vc_n);
                    TextInputEditText stbNo = dialog.findViewById(R.id.stb_n);
                    vcNo.setText(fragment.customerDetails.getString("vcNumber"));
                    stbNo.setText(fragment.customerDetails.getString("stbNumber"));
                    Spinner spinner = dialog.findViewById(R.id.spinner1);
                    ArrayList<String> categories = new ArrayList<>();
                    categories.add("Active");
                    categories.add("Temporary Disconnected");
                    categories.add("Permanently Disconnnected");
                    // Status maps to a spinner index: "Active" gives 0, "Suspended" gives 1
                    // ("Temporary Disconnected"), and any other value gives 2. For example,
                    // "Inactive" selects "Permanently Disconnnected".
                    int i = 0;
                    if (!fragment.customerDetails.getString("status").equals("Active")) {
                        if (fragment.customerDetails.getString("status").equals("Suspended")) {
                            i = 1;
                        } else
                            i = 2;
                    }
                    Log.i("status", String.valueOf(i));
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_spinner_item, categories);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(dataAdapter);
                    spinner.setSelection(i);
                    // Both this spinner listener and the add button's listener get this object,
                    // and through it the fragment and customer details.
                    spinner.setOnItemSelectedListener(new ConnectionStatusSpinnerListener(this));
                    Button b = dialog.findViewById(R.id.add);
                    b.setOnClickListener(new EditStbClickListener(this, vcNo, stbNo, dialog));
                }
            }
        } catch (Exception e) {

        }
    }
}

/*
 * Handles the click that moves from the set-top-box entry form to the pack selection screen. It
 * proceeds only when c.a.a.a.a_2.g returns false for each of the three text fields and the date
 * view no longer shows its placeholder text. In that case it writes the values to LocalDataStore
 * and replaces the customer fragment container with an AddPacksFragment built from owner.stbJson.
 * Otherwise it puts an error message on each field that failed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class AddPackClickListener implements View.OnClickListener {
    final AddStbFragment owner;
    final TextInputEditText stbNoField;
    final TextInputEditText vcNoField;
    final TextInputEditText stbModelField;
    /**
     * Shows the placeholder "STB Activation Date" until a date is chosen, and onClick treats that
     * exact text as no date picked.
     */
    final TextView activationDateView;

    AddPackClickListener(AddStbFragment fragment, TextInputEditText stbNo, TextInputEditText vcNo, TextInputEditText stbModel, TextView activationDate) {
        owner = fragment;
       stbNoField = stbNo;
        vcNoField = vcNo;
        stbModelField = stbModel;
        activationDateView = activationDate;
    }

    @Override
    public void onClick(View view) {
        if (!c.a.a.a.a_2.g(stbNoField) &&
                !c.a.a.a.a_2.g(vcNoField) && !c.a.a.a.a_2.g(stbModelField) && !activationDateView.getText().toString().equals("STB Activation Date")) {
            LocalDataStore.saveSetting(owner.getContext(), "STB_NO", stbNoField.getText().toString());
            LocalDataStore.saveSetting(owner.getContext(), "VC_NO", vcNoField.getText().toString());
            LocalDataStore.saveSetting(owner.getContext(), "STB_MODEL", stbModelField.getText().toString());
            // The value stored under "active_date" is owner.pageTitle; the text of
            // activationDateView is only compared, never stored.
            LocalDataStore.saveSetting(owner.getContext(), "active_date", owner.pageTitle);
            // getActivity() is null once the fragment is detached, and requireNonNull then throws
            // NullPointerException before any transaction begins.
            androidx.fragment.app.FragmentTransaction wx = Objects.requireNonNull((androidx.fragment.app.FragmentActivity) owner.getActivity()).getSupportFragmentManager().beginTransaction();
            wx.replace(R.id.main_activity_customer_fragment, new AddPacksFragment(owner.stbJson), "AddPack");
            wx.commit();
        } else {
            // Each check stands alone rather than in an else-if chain, so every failing field
            // shows its error at once, not only the first one found.
            if (c.a.a.a.a_2.g(stbNoField)) {
                stbNoField.setError("STB_NO Mandatory");
            }
            if (c.a.a.a.a_2.g(vcNoField)) {
                vcNoField.setError("VC_NO Mandatory");
            }
            if (c.a.a.a.a_2.g(stbModelField)) {
                stbModelField.setError("STB_Model Mandatory");
            }
            if (activationDateView.getText().toString().equals("STB Activation Date")) {
                activationDateView.setError("STB Activation Date Required");
            }
        }
    }
}

/*
 * Saves the sort order picked in a radio group under the setting "sortByPreference", using the
 * context of the owner's fragment. Each of the three radio ids stores a field name, and any other
 * id leaves the setting unchanged.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.RadioGroup;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

class SortPreferenceListener implements RadioGroup.OnCheckedChangeListener {
    final SortDialogClickListener owner;
    SortPreferenceListener(SortDialogClickListener sortDialogClickListener) {
        this.owner = sortDialogClickListener;
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.radio_custNum:
                LocalDataStore.saveSetting(this.owner.fragment.getContext(),"sortByPreference",  "managedCustomerId");
                break;
            case R.id.radio_dueAmount:
                // Stores "totalPayableAmount1", not "totalPayableAmount". Return and break both
                // end the method here, since nothing follows the switch.
                LocalDataStore.saveSetting(this.owner.fragment.getContext(),"sortByPreference",   "totalPayableAmount1");
                return;
            case R.id.radio_endDate:
                LocalDataStore.saveSetting(this.owner.fragment.getContext(),"sortByPreference",  "endDate");
                break;
            default:
                return;
        }
    }
}

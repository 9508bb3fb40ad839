/*
 * Saves the user's sort choice whenever the checked radio button changes. Due amount, end date and
 * customer number each map to a column name, which LocalDataStore.saveSetting writes to the
 * sortByPreference setting using the owner fragment's context at that moment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.widget.RadioGroup;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

class SortOptionChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FilterFragmentHost owner;

    SortOptionChangeListener(FilterFragmentHost owner)
    {
        this.owner=owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String sortStyle;
        Context context;
        // Any other checked id saves nothing. Readers of "sortByPreference" must match these exact
        // strings; the due amount sorts on the numeric column totalPayableAmount1.
        switch (checkedId) {
            // Each case repeats the context lookup and the save, so a new sort option needs its
            // own case with its own saveSetting call.
            case R.id.radio_dueAmount:
                sortStyle = "totalPayableAmount1";
                context = owner.fragment.getContext();
                LocalDataStore.saveSetting(context, "sortByPreference", sortStyle);
                break;
            case R.id.radio_endDate:
                sortStyle = "endDate";
                context = owner.fragment.getContext();
                LocalDataStore.saveSetting(context, "sortByPreference", sortStyle);
                break;
            case R.id.radio_custNum:
                sortStyle = "managedCustomerId";
                context = owner.fragment.getContext();
                LocalDataStore.saveSetting(context, "sortByPreference", sortStyle);
                break;
        }
    }
}

/*
 * Saves the chosen sort order as the sorttype setting: "ASC" for radio_asc and "DESC" for
 * radio_desc.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.widget.RadioGroup;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

class SortTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final FilterFragmentHost owner;

    SortTypeCheckedListener(FilterFragmentHost owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Context context;
        String str;
        // Any other checked id, such as -1 when the group is cleared, returns early and leaves the
        // stored value unchanged.
        if (i != R.id.radio_asc) {
            if (i != R.id.radio_desc) {
                return;
            }
            context = this.owner.fragment.getContext();
            str = "DESC";
        } else {
            context = this.owner.fragment.getContext();
            str = "ASC";
        }
        // Both branches reach this single save with the fragment's current context.
        LocalDataStore.saveSetting(context, "sorttype", str);
    }
}

/*
 * Sets the pager to an index equal to the item count. ViewPager clamps this to the last page,
 * which selects the last tab and so applies the final-page state.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.view.View;

import java.util.List;

class SkipClickListener implements View.OnClickListener {
    final IntroActivity activity;
    final List items;
    SkipClickListener(IntroActivity activity1,List items1)
    {
        this.activity = activity1;
        this.items = items1;
    }
    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(items.size());
    }
}

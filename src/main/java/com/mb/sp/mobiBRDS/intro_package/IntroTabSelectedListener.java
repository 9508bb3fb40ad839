/*
 * Applies IntroActivity's final-page state when the selected tab is the last page, for example
 * position 2 of three items. Reselecting or unselecting a tab does nothing.
 */
package com.mb.sp.mobiBRDS.intro_package;

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;

import java.util.List;

class IntroTabSelectedListener implements OnTabSelectedListener{
    final IntroActivity activity;
    final List items;
    IntroTabSelectedListener(IntroActivity activity1,List items1)
    {
        this.activity = activity1;
        this.items = items1;
    }

    @Override
    public void onTabReselected(Tab tab) {

    }

    @Override
    public void onTabSelected(Tab tab) {
        if(tab.getPosition() == items.size()-1)
        {
            IntroActivity.showFinalPageState(activity);
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {

    }
}

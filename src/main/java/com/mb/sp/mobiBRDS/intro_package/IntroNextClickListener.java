/*
 * Advances the intro pager one page per click and applies IntroActivity's final-page state when
 * the new page is the last. With three items, a click on page 1 moves to page 2, which equals size
 * minus one, so get started appears.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.view.View;

import java.util.List;

class IntroNextClickListener implements View.OnClickListener {
    final IntroActivity activity;
    final List items;
    IntroNextClickListener(IntroActivity activity1,List itms)
    {
        this.activity = activity1;
        this.items = itms;
    }
    @Override
    public void onClick(View v) {
        activity.currentPage = activity.pager.getCurrentItem();
        if(activity.currentPage< items.size()){
            activity.currentPage++;
            activity.pager.setCurrentItem(activity.currentPage);
        }

        if(activity.currentPage == items.size()-1)
        {
            //this point is last screen, so we hide next button
            IntroActivity.showFinalPageState(activity);
        }
    }
}

package com.mb.sp.mobiBRDS.intro_package;

import com.google.android.material.tabs.d_2;
import com.google.android.material.tabs.i;

import java.util.List;

class IntroTabSelectedListener implements d_2{
    final IntroActivity activity;
    final List items;
    IntroTabSelectedListener(IntroActivity activity1,List items1)
    {
        this.activity = activity1;
        this.items = items1;
    }

    @Override
    public void a(i tab) {

    }

    @Override
    public void b(i tab) {
        // A tab position equal to items.size()-1 (2 for three pages) switches to the final-page
        // state. The a and c callbacks do nothing.
        if(tab.e() == items.size()-1)
        {
            IntroActivity.showFinalPageState(activity);
        }
    }

    @Override
    public void c(i tab) {

    }
}

/*
 * Shows a three-page full-screen introduction in a ViewPager with a tab indicator, or starts
 * LoginActivity when a username is already stored. The page list built in onCreate is shared by
 * the adapter and by the next, tab and skip listeners, which compare positions against its size.
 * Those listeners read and write currentPage, pager and the buttons through this activity.
 * showFinalPageState switches the screen to its last-page form with the get started button.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.LoginActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends androidx.appcompat.app.AppCompatActivity {

     ViewPager pager;
     IntroPagerAdapter adapter;
     TabLayout tabLayout;
     Button nextButton,getStartedButton;
     Animation buttonAnimation;
     TextView skipText;
     /**
      * Index of the page shown. IntroNextClickListener reloads it from the pager on each click
      * before advancing it.
      */
     int currentPage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // finish does not end onCreate, so the layout and listeners below are still set up before
        // the activity closes.
        if(!LocalDataStore.getSetting(getApplicationContext(), "username").isEmpty())
        {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        }

        setContentView(R.layout.activity_intro);
        nextButton = findViewById(R.id.btn_next);
        getStartedButton = findViewById(R.id.btn_get_started);
        tabLayout = findViewById(R.id.tab_indicator);
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation);
        skipText = findViewById(R.id.tv_skip);

        // fill the list screen
        List<IntroScreenItem> mList = new ArrayList<>();
        // The order of these items is the page order. The third item, at index size minus one, is
        // the page that triggers showFinalPageState.
        mList.add(new IntroScreenItem("Easy to use", "Join us along with 5000+ other cable networks to help you to run easily and in a efficient way", R.drawable.img1));
        mList.add(new IntroScreenItem("Earn more and Worry less", "Increase your monthly collection with timely automated reminders to your customers and providing option for online payment", R.drawable.img2));
        mList.add(new IntroScreenItem("Get Organized", "Anytime you can check your collection status and manage your business efficiently with no revenue leakages", R.drawable.img3));


        pager = findViewById(R.id.screen_viewpager);
        adapter = new IntroPagerAdapter(this, mList);
        pager.setAdapter(adapter);

        //setup tabs layout with viewpager
        tabLayout.setupWithViewPager(pager);

        //next button click listener
        nextButton.setOnClickListener(new IntroNextClickListener(this, mList));

        // setupWithViewPager keeps the selected tab in step with the page. Swiping to the last
        // page therefore also reaches the final state, not only the next button.
        tabLayout.addOnTabSelectedListener(new IntroTabSelectedListener(this, mList));

        //get started button click listener
        getStartedButton.setOnClickListener(new GetStartedClickListener(this));

        //skip button click listener
        skipText.setOnClickListener(new SkipClickListener(this, mList));

    }
    /**
     * Hides next, skip and the tab indicator, and shows get started with the loaded animation.
     * None of the listeners here restore the hidden views, so returning to an earlier page keeps
     * this state.
     */
    static void showFinalPageState(IntroActivity activity) {
        activity.nextButton.setVisibility(View.INVISIBLE);
        activity.getStartedButton.setVisibility(View.VISIBLE);
        activity.skipText.setVisibility(View.INVISIBLE);
        activity.tabLayout.setVisibility(View.INVISIBLE);
        activity.getStartedButton.setAnimation(activity.buttonAnimation);
    }
}

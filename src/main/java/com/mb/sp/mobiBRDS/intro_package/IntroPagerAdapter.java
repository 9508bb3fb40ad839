/*
 * Supplies one inflated page per IntroScreenItem to a ViewPager, setting its image, title and
 * description from the item at that position. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem casts the key back to a View to remove it.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;

import java.util.List;

public class IntroPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    Context mContext;
    List<IntroScreenItem> mList;
    public IntroPagerAdapter(Context context, List<IntroScreenItem> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, inflation applies no layout parameters from the container. The view
        // is attached by addView below instead.
        View layoutScreen = inflater.inflate(R.layout.layout_screen, null);

        ImageView imgSlide = (ImageView) layoutScreen.findViewById(R.id.intro_img);
        TextView title = (TextView) layoutScreen.findViewById(R.id.intro_title);
        TextView description = (TextView) layoutScreen.findViewById(R.id.intro_description);

        title.setText(mList.get(position).title);
        description.setText(mList.get(position).description);
        imgSlide.setImageResource(mList.get(position).imageRes);

        container.addView(layoutScreen);

        return layoutScreen;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}

/*
 * Pager adapter for the welcome screen. It shows a fixed list of prepared views, one per page, and
 * uses each view itself as its page key.
 */
package com.quatera.onefamily.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class WelcomePagerAdapter extends PagerAdapter {


    final WelcomeActivity activity;
    private final ArrayList<View> views;

    WelcomePagerAdapter(WelcomeActivity activity, ArrayList<View> views) {
        this.activity = activity;
        // Keeps the given list itself, so later changes to that list show up after
        // notifyDataSetChanged.
        this.views = views;
    }

    /**
     * 判断出去的view是否等于进来的view 如果为true直接复用
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    /**
     * 返回要滑动的VIew的个数
     */
    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 当view 突然处理某些业务时用
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }
}

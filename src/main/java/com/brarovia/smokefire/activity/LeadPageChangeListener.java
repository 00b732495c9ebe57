/*
 * Keeps the intro pager's indicator dots in step with the selected page, then tells LeadActivity
 * which page is now shown.
 */
package com.brarovia.smokefire.activity;

import android.support.v4.view.ViewPager;

import com.brarovia.smokefire.R;

/**
 * pagerView改变监听
 */

final class LeadPageChangeListener implements ViewPager.OnPageChangeListener {

    private LeadActivity activity;

    LeadPageChangeListener(LeadActivity aty) {
        this.activity = aty;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // The dot at pos is lit and every other is dimmed: with three dots and pos 1, dot 1 is
        // bright and dots 0 and 2 are dim.
        for (int i = 0; i < activity.dots.length; i++) {
            if (i == pos) {
                activity.dots[i].setImageResource(R.drawable.ic_indicator_bright);
            } else {
                activity.dots[i].setImageResource(R.drawable.ic_indicator_dim);
            }
        }
        LeadActivity.onPageChanged(activity, pos);
    }
}

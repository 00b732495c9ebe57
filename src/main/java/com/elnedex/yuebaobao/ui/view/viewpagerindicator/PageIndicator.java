package com.elnedex.yuebaobao.ui.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is on screen.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager viewPager);

    void setCurrentItem(int item);
}

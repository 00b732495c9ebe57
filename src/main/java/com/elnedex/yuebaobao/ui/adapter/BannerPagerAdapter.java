/*
 * Feeds a ViewPager from a list of fragments that the adapter owns. A caller replaces the list
 * with setFragments and then calls notifyDataSetChanged. Because getItemPosition reports every old
 * page as gone, the pager destroys and rebuilds all pages, and the pager given to setViewPager
 * goes back to page 0.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of banner fragments; setFragments and notifyDataSetChanged replace them all.
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's fragments are copied into this list, so later changes to the caller's list do
     * not reach the pager.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;

    public BannerPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /** The pager showing these pages; it goes back to the first page when they are replaced. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
    }

    /**
     * Nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setFragments(List<? extends Fragment> list) {
        fragments.clear();
        fragments.addAll(list);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (viewPager != null && getCount() > 0) {
            // false jumps to the page without animation; an empty list leaves the pager where it
            // is.
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop each existing fragment on a data change, so replaced
        // pages are not kept at their old positions.
        return POSITION_NONE;
    }
}

/*
 * Serves a ready list of fragments to a ViewPager by position, and the page count equals the list
 * size. The list is kept by reference, not copied.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments (the tabs of a screen) in a ViewPager.
 */
public class FragmentTabAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<? extends T> fragments;

    public FragmentTabAdapter(FragmentManager fm, List<? extends T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when none is attached for that position
        // yet, so each list entry is added once.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

/*
 * Pages a list of BaseFragment2 pages by passing the list to FragmentTabAdapter, which returns
 * them by position.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;

import java.util.List;

/**
 * Pages a list of BaseFragment2 pages in a ViewPager.
 */
public class FragmentListPagerAdapter extends FragmentTabAdapter<BaseFragment2> {

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment2> fragments) {
        super(fm, fragments);
    }
}

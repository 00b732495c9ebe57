/*
 * Hands the fragment manager to BannerPagerAdapter, then passes it the page list through
 * setFragments, in that order.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the recommend pop-up, one fragment each.
 */
public class PromoPagerAdapter extends BannerPagerAdapter {

    public PromoPagerAdapter(FragmentManager manager, List<? extends Fragment> fragments) {
        super(manager);
        setFragments(fragments);
    }
}

/*
 * Pages the first-start guide's fragments by passing the list to FragmentTabAdapter, which serves
 * them in list order.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The pages of the guide shown on the first start.
 */
public class GuidePagerAdapter extends FragmentTabAdapter<Fragment> {

    public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}

/*
 * Serves ViewPager pages straight from the given fragment list, which is held by reference.
 * getItem returns the fragment at the page index, and getCount returns the list's size.
 */
package com.brarovia.smokefire.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a ViewPager through a fixed list of fragments.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

	private final List<? extends Fragment> fragments;

	public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}

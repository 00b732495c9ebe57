package com.brarovia.smokefire.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the four tab buttons in step with the pager page.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

	private MainActivity activity;

	private PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	PageChangeListener(MainActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.highlightTab(position);
	}
}

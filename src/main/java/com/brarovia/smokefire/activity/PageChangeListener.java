/*
 * Pager listener on the main screen that passes each selected page position to
 * MainActivity.highlightTab; the scroll callbacks keep SimpleOnPageChangeListener's empty
 * defaults.
 */
package com.brarovia.smokefire.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the four tab buttons in step with the pager page.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final MainActivity activity;

	PageChangeListener(MainActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		activity.highlightTab(position);
	}
}

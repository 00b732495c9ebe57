/*
 * Page change listener for the introduction pager that updates activity.dots and passes each new
 * page on to the activity.
 */
package com.brarovia.smokefire.activity;

import android.support.v4.view.ViewPager;

import com.brarovia.smokefire.R;

/**
 * 引导页翻页：当前页的点变白，其余变灰。
 */
final class IdentifyPageChangeListener implements ViewPager.OnPageChangeListener {
	private IdentifyPagerIntroduceActivity activity;

	IdentifyPageChangeListener(IdentifyPagerIntroduceActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Expects one dot per page; a position beyond dots.length leaves all dots gray.
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[i].setImageResource(i == position ? R.drawable.dots_white : R.drawable.dots_gray);
		}
		// Runs after the dots change and passes the activity explicitly to the static method.
		IdentifyPagerIntroduceActivity.onPageChanged(activity, position);
	}
}

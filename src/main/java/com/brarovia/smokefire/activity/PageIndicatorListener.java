/*
 * Pager listener that holds only the dots array; the activity argument is accepted but not kept.
 */
package com.brarovia.smokefire.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brarovia.smokefire.R;

/**
 * Dots under the temporary group's member pages: the selected page's dot is lit.
 */
final class PageIndicatorListener implements ViewPager.OnPageChangeListener {

	private final ImageView[] dots;

	PageIndicatorListener(TempGroupInfoActivity activity, ImageView[] dots) {
		this.dots = dots;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Expects one dot per page: for position 2 with four dots, the third dot is on and the
		// others are off.
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(i == position ? R.drawable.indicator_on : R.drawable.indicator_off);
		}
	}
}

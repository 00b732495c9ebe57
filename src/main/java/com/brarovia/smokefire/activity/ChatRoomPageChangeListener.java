/*
 * Keeps the page-indicator dots in step with a ViewPager: when a page is selected, the dot at that
 * index gets the focused drawable and every other dot gets the normal one, so with three dots and
 * page 1 selected, dot 1 is focused and dots 0 and 2 are plain.
 */
package com.brarovia.smokefire.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.brarovia.smokefire.R;

final class ChatRoomPageChangeListener implements OnPageChangeListener {
	private final ImageView[] indicators;

	ChatRoomPageChangeListener(ChatRoomActivity activity,
			ImageView[] indicatorViews) {
		this.indicators = indicatorViews;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// The loop ends through the bounds check inside it, after every indicator has been set.
		for (int i = 0;; i++) {
			if (i >= this.indicators.length)
				return;
			if (i == position) {
				this.indicators[i].setImageResource(R.drawable.page_indicator_focused);
			}else {
				this.indicators[i].setImageResource(R.drawable.page_indicator);
			}
		}
	}
}

/*
 * Keeps a row of page-indicator dots in step with a ViewPager: on each page selection the dot at
 * the selected index gets the pager_point_b image and every other dot gets pager_point_w.
 */
package com.brarovia.smokefire.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brarovia.smokefire.R;

//指示器监听器  
//ViewPager的页面切换后，小圆点的变化
final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	private final ImageView[] indicators ;
	IndicatorPageListener(ExpressionInputLayout layout,ImageView[] indicators) {
		this.indicators = indicators ;
	}
	// 这个参数是当前选中的page ,页面切换后，改变端点的图样
	@Override
	public final void onPageSelected(int current) {
		// Dot i stands for page i, so the array needs one dot per page.
		for (int i = 0; i < indicators.length; i++) {
			if (i == current) {
				indicators[i].setImageResource(R.drawable.pager_point_b);
			} else {
				indicators[i].setImageResource(R.drawable.pager_point_w);
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}

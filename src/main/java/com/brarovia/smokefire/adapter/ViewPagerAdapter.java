/*
 * Hands a ViewPager the views it is given, one per page. Each page is added to the pager when it
 * is needed, serves as its own key and is removed when the pager lets it go.
 */
package com.brarovia.smokefire.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages a ViewPager through a fixed list of views.
 */
public class ViewPagerAdapter extends PagerAdapter {

	private final List<? extends View> pages;

	public ViewPagerAdapter(List<? extends View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		// A view can have only one parent, so a page must not already sit in another layout when
		// it is added here.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

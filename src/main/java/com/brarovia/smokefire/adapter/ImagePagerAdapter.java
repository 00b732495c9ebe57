/*
 * Pages through a list of ready-made Views. Each page is added to the ViewPager when instantiated
 * and removed when destroyed. Every page gets an ImageClickListener, so tapping it sends the
 * big_image_click broadcast.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * <ul>
 * <li>description : 大图浏览图片适配器</li>
 * </ul>
 */
public final class ImagePagerAdapter extends PagerAdapter {
	private List pages;
	/**
	 * Package-private so ImageClickListener can send its broadcast through it.
	 */
	Context context;

	/**
	 * Constructor
	 * 
	 */
	public ImagePagerAdapter(Context context, List pages) {
		this.pages = pages;
		this.context = context;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		// 点击页面时发送大图点击广播
		((View) pages.get(position))
		.setOnClickListener(new ImageClickListener(this));
		((ViewPager) view).addView((View) pages.get(position), 0);
		return ((View) pages.get(position));
	}

	@Override
	public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int position, Object object) {
		if (position >= 0 && position < pages.size()) {
			View view = (View) object;
			((ViewPager) viewGroup).removeView(view);
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager recreate every page on notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself, so identity comparison
		// suffices.
		return view == object;
	}
}

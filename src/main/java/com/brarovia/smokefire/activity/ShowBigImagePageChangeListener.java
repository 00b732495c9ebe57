/*
 * Tracks the viewer's selected page. On each selection it stores the position in
 * activity.currentPosition and shows the page number counted from one. It then sends an image
 * token request of type "2" for the current photo and for each neighbour that exists.
 */
package com.brarovia.smokefire.activity;

import android.support.v4.view.ViewPager;

import com.brarovia.smokefire.model.BaseInfo;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class ShowBigImagePageChangeListener implements ViewPager.OnPageChangeListener
{
	private ShowBigImageActivty activity;
	
	ShowBigImagePageChangeListener(ShowBigImageActivty activity) {
		this.activity = activity;
	}	

	ShowBigImagePageChangeListener(ShowBigImageActivty activity, byte unused) {
		this(activity);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		// Pages count from zero, so position 0 shows "1".
		activity.pageIndexText.setText(String.valueOf(position + 1));

		// request the current photo and its neighbours
		if (activity.currentPosition - 1 >= 0) {
		SmokeFireUtils.sendImageToken(
		 (SmokeFireApplication) activity.getApplicationContext(),
		 (BaseInfo) activity.photoList.get(activity.currentPosition - 1), "2");
		}

		// The bounds checks skip neighbours past either end: with 5 photos, selecting 0 requests
		// photos 0 and 1, selecting 4 requests 3 and 4, and selecting 2 requests 1, 2 and 3.
		SmokeFireUtils.sendImageToken(
		 (SmokeFireApplication) activity.getApplicationContext(),
		 (BaseInfo) activity.photoList.get(activity.currentPosition), "2");

		if (activity.currentPosition + 1 < activity.photoList.size()) {
		SmokeFireUtils.sendImageToken(
		 (SmokeFireApplication) activity.getApplicationContext(),
		 (BaseInfo) activity.photoList.get(activity.currentPosition + 1), "2");
		}
		
		Logger.debug("ParentActivity", "onPageSelected currentPos = " + activity.currentPosition);
	}
}

package com.brarovia.smokefire.adapter;

import android.content.Intent;
import android.view.View;

/**
 * Sends the "big_image_click" broadcast when a page of the
 * ImagePagerAdapter is clicked.
 */
final class ImageClickListener implements View.OnClickListener {
	private ImagePagerAdapter adapter;

	/**
	 * Constructor
	 * 
	 */
	ImageClickListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// Receivers must register for this exact action string to react to page clicks.
		Intent intent = new Intent("big_image_click");

		adapter.context.sendBroadcast(intent);
	}
}

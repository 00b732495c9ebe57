/*
 * Image loading callback that puts the finished bitmap into the ImageView given at construction;
 * the activity argument is not kept. The start, failure and cancel hooks only log or do nothing,
 * so after a failure the view keeps whatever it showed before.
 */
package com.brarovia.smokefire.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brarovia.smokefire.util.Logger;

final class ImageLoadListener implements ImageLoadingListener
{
	private ImageView imageView;
		
	public ImageLoadListener(ShowBigImageActivty activity,ImageView image) {
		this.imageView = image;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Logger.debug("ParentActivity", "onLoadingFailed .......");
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Logger.debug("ParentActivity", "onLoadingComplete ...... " );
		// The bitmap goes to the stored view, not to the view argument of the callback.
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		Logger.debug("ParentActivity", "onLoadingCancelled .......");
	}	
}

/*
 * Keeps the rows in the protected items field, which every subclass's getView reads by position.
 * setData starts a fresh list and hands over to addData, which copies the given rows in and always
 * redraws. roundImages builds the options the avatar adapters pass to the image loader.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are the items of a list, each row's id its position. setData and
 * addData keep a copy of what they are given; a subclass may set items to its caller's own list
 * instead (null counts as no rows).
 */
public abstract class RowListAdapter extends BaseAdapter {

	protected List items = new ArrayList();

	/** Replaces the rows. */
	public void setData(List data) {
		items = new ArrayList();
		// Because items is already a new, empty list, setData(null) leaves no rows and still
		// redraws.
		addData(data);
	}

	/** Adds rows at the end (the next page). */
	public void addData(List data) {
		if (data != null) {
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Guards against a null items that a subclass may set from its caller, so such an adapter
		// shows nothing. getItem below has no such check.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Options for round avatars (the default picture while loading, when empty or failed). */
	static DisplayImageOptions roundImages(Context context) {
		// Starts the image loader first if nothing has started it yet.
		if (!ImageLoader.getInstance().isInited())
			ImageUtils.initImageLoader(context);
		// RGB_565 uses two bytes per pixel, and EXACTLY decodes each image down to the size of its
		// target view.
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img)
				.showImageOnLoading(R.drawable.default_img).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(200))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}
}

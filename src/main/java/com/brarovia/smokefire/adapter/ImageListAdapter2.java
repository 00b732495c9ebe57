/*
 * Shows a list of BaseInfo entries as image tiles; the list is given at construction and never
 * replaced. Each row holds one ImageView cached in an ImageViewHolder. getView shows a bundled
 * drawable for the marker code, and for any other code it loads the code as a server image path
 * through the shared ImageLoader.
 */
package com.brarovia.smokefire.adapter;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.BaseInfo;

import java.util.List;

public final class ImageListAdapter2 extends BaseAdapter {
	private Context context;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public ImageListAdapter2(Context context, List items) {
		this.context = context;
		// The caller's list is kept by reference, not copied. Changes the caller makes to it
		// appear once the view is refreshed.
		this.items = items;
		this.imageLoader = ImageLoader.getInstance();
		if (!this.imageLoader.isInited()) {
			ImageUtils.initImageLoader(context);
		}
		
		// Uses default_image2 for empty URIs, while loading and on failure, with a corner radius
		// of 15.
		this.displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.default_image2).showImageOnFail(R.drawable.default_image2)
				.showImageOnLoading(R.drawable.default_image2).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(15))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	/**
	 * Returns null for out-of-range positions instead of throwing.
	 */
	public final Object getItem(int position) {
		if ((position >= 0) && (position < this.items.size())) {
			return this.items.get(position);
		}
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent) {
		BaseInfo item = (BaseInfo) getItem(position);
		ImageViewHolder holder;
		// Inflates only when no view is recycled, and the ImageView is cached in the tag for
		// reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.add_dev_list_item, null);
			holder = new ImageViewHolder(this, (byte) 0);
			holder.image = ((ImageView) convertView
					.findViewById(R.id.ligm_avatar));

			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// The code string holding the local placeholder resource id shows the built-in image
		if (item.getCode().equals("2130838101")) {
			holder.image.setImageResource(R.drawable.selector_upload_image_default);
		} else {
			// Any other code is sent as the path query parameter of the image request.
			String imgUrl = "http://203.0.113.10:8080/DayNight/GetImage?path=" + item.getCode();
			this.imageLoader.displayImage(imgUrl, holder.image,this.displayOptions);
		}

		return convertView;
	}
}

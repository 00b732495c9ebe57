package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.ContactBean;
import com.brarovia.smokefire.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Round avatars only, one per person in a bar room (ContactBean from the "1037" reply, whose
 * phone field holds the avatar path).
 */
public final class ImageOnlyAdapter extends BaseAdapter {
	private final Context context;
	private List items = new ArrayList();
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;

	public ImageOnlyAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited())
			ImageUtils.initImageLoader(context);
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img)
				.showImageOnLoading(R.drawable.default_img).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(200))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	/** Replaces the people shown and redraws. */
	public void setItems(List items) {
		this.items = items == null ? new ArrayList() : items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < 0 || position >= items.size()) ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView avatar = (ImageView) convertView;
		if (avatar == null) {
			int size = context.getResources().getDimensionPixelSize(R.dimen.room_member_avatar_size);
			avatar = new ImageView(context);
			avatar.setLayoutParams(new AbsListView.LayoutParams(size, size));
			avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ContactBean person = (ContactBean) getItem(position);
		imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + person.getPhone(),
				avatar, displayOptions);
		return avatar;
	}
}

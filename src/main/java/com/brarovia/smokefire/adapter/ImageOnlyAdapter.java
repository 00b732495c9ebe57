/*
 * Draws each person as a bare square ImageView built in code, with no layout file, and loads the
 * avatar into it with the shared round-image options. setItems keeps the caller's list itself
 * rather than a copy, and redraws; until it is called the adapter shows the empty list it started
 * with.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.ContactBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Round avatars only, one per person in a bar room (ContactBean from the "1037" reply, whose
 * phone field holds the avatar path).
 */
public final class ImageOnlyAdapter extends RowListAdapter {
	private final Context context;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;

	public ImageOnlyAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		// roundImages also starts the image loader if nothing has started it yet.
		displayOptions = roundImages(context);
	}

	/** Replaces the people shown and redraws. */
	public void setItems(List items) {
		this.items = items == null ? new ArrayList() : items;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		// A position outside the rows gives null instead of throwing.
		return (position < 0 || position >= items.size()) ? null : items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView avatar = (ImageView) convertView;
		// A new view is built only when there is none to recycle. Its side is the
		// room_member_avatar_size dimension, so every avatar is a square of that many pixels,
		// cropped from the centre.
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

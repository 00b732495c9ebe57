/*
 * Fills item_group_summary_icon cells with each member's nick name and avatar. The constructor
 * keeps the list it is given as the rows, and starts the image loader only if it has not been
 * started yet.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.ProfileBean2;
import com.brarovia.smokefire.util.ImageUtils;

import java.util.List;

/**
 * One page of a temporary group's members (ProfileBean2: value1 the avatar, value3 the nick
 * name), as avatar thumbnails with names.
 */
public final class ThumbnailAdapter extends RowListAdapter {

	private static final String IMAGE_URL = "http://203.0.113.1:8080/DayNight/GetImage?path=";
	private final Context context;

	public ThumbnailAdapter(Context context, List members) {
		this.context = context;
		this.items = members;
		if (!ImageLoader.getInstance().isInited()) {
			ImageUtils.initImageLoader(context);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_summary_icon, parent, false);
		}
		ProfileBean2 member = (ProfileBean2) items.get(position);
		((TextView) convertView.findViewById(R.id.label)).setText(member.getValue3());
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		// The person picture is set before loading, so a recycled cell does not show the previous
		// member's avatar while this one loads or if loading fails.
		icon.setImageResource(R.drawable.person);
		ImageLoader.getInstance().displayImage(IMAGE_URL + member.getValue1(), icon);
		return convertView;
	}
}

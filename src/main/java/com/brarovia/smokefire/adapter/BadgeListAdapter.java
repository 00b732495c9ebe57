/*
 * Binds each DetailBean to a temporary group row and counts its unread messages through
 * TempGroupDao for the current account. The list is held by reference, so changes to it show on
 * the next redraw. setItems swaps the list and redraws at once.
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
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.DetailBean;
import com.brarovia.smokefire.storage.TempGroupDao;
import com.brarovia.smokefire.util.ImageUtils;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.List;

/**
 * The user's temporary groups (DetailBean: phone the group id, name, email the picture, address
 * the member count, code the end time), each with a badge of its unread messages.
 */
public final class BadgeListAdapter extends RowListAdapter {

	private static final String IMAGE_URL = "http://203.0.113.1:8080/DayNight/GetImage?path=";
	private final Context context;
	private final TempGroupDao messageDao;

	public BadgeListAdapter(Context context, List groups) {
		this.context = context;
		this.items = groups;
		// The DAO is fixed to the account that is current when the adapter is built.
		this.messageDao = TempGroupDao.getInstance(context, SmokeFireApplication.userAccount);
		// The shared image loader is set up only if it has not been set up already.
		if (!ImageLoader.getInstance().isInited()) {
			ImageUtils.initImageLoader(context);
		}
	}

	/** Shows the given list (kept by reference) at once. */
	public void setItems(List groups) {
		this.items = groups;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Every field below is rebound on each call, so a recycled row never keeps another
			// group's text, picture or badge.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_temp_group, parent, false);
		}
		DetailBean group = (DetailBean) items.get(position);
		((TextView) convertView.findViewById(R.id.temp_group_name)).setText(group.getName());
		((TextView) convertView.findViewById(R.id.temp_group_count)).setText(group.getAddress());
		((TextView) convertView.findViewById(R.id.temp_group_time)).setText(
				context.getString(R.string.remaining_time) + SmokeFireUtils.formatRemainingTime(group.getCode()));
		ImageLoader.getInstance().displayImage(IMAGE_URL + group.getEmail(),
				(ImageView) convertView.findViewById(R.id.temp_group_icon));
		// One count query runs for every row drawn. For example, 3 unread shows "3", while 0 hides
		// the badge.
		long unread = messageDao.countUnread(group.getPhone(), "0");
		TextView badge = (TextView) convertView.findViewById(R.id.temp_group_badge);
		badge.setText(String.valueOf(unread));
		badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}

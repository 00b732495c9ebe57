/*
 * Binds recent visitors into item_recent_visitor rows and loads their avatars with the round-image
 * options. The constructor and setItems keep the caller's list itself, with null replaced by an
 * empty list. addItems appends into whatever list that is, so a later page also lands in the list
 * the caller passed.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.DetailBean2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent visitors (DetailBean2 rows of the "1034" reply): value1 nickname, value3 sex ("1" man,
 * "2" woman), value4 avatar path, value5 signature, value6 visit time, value7 age.
 */
public final class RecordListAdapter extends RowListAdapter {
	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;

	public RecordListAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items == null ? new ArrayList() : items;
		imageLoader = ImageLoader.getInstance();
		displayOptions = roundImages(context);
	}

	/** Replaces the rows (a refresh) and redraws. */
	public void setItems(List items) {
		this.items = items == null ? new ArrayList() : items;
		notifyDataSetChanged();
	}

	/** Appends the next page and redraws. */
	public void addItems(List items) {
		// A null page is ignored and no redraw is asked for.
		if (items != null) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int position) {
		// A position outside the rows gives null instead of throwing.
		return (position < 0 || position >= items.size()) ? null : items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_recent_visitor, null);
		}
		DetailBean2 visitor = (DetailBean2) getItem(position);
		((TextView) convertView.findViewById(R.id.visitor_name)).setText(visitor.getValue1());
		String sign = visitor.getValue5();
		((TextView) convertView.findViewById(R.id.visitor_sign))
				.setText(TextUtils.isEmpty(sign) || sign.equals("null") ? "" : sign);
		((TextView) convertView.findViewById(R.id.visitor_time)).setText(visitor.getValue6());
		TextView age = (TextView) convertView.findViewById(R.id.visitor_age);
		age.setText(visitor.getValue7());
		// "2" gets the green background; "1" and any other value, null included, get blue.
		age.setBackgroundResource("2".equals(visitor.getValue3()) ? R.drawable.shape_round_green
				: R.drawable.shape_round_blue);
		// The avatar is requested on every bind; the options cache it in memory and on disc, so
		// repeat rows are not fetched again.
		imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + visitor.getValue4(),
				(ImageView) convertView.findViewById(R.id.visitor_avatar), displayOptions);
		return convertView;
	}
}

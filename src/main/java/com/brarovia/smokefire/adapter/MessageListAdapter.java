/*
 * Fills party_list_item rows from MessageBean conversations, looking the row's views up again on
 * every bind. setRows passes the list to setData, which copies it and redraws. When a row has no
 * name, kind turns its numeric type into a label taken from KINDS.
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
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The conversation list (MessageBean rows): avatar, name, last message and its time. Notice
 * rows without a name show the kind of notice.
 */
public class MessageListAdapter extends RowListAdapter {

	private static final String IMAGE_URL = "http://203.0.113.1:8080/DayNight/GetImage?path=";
	/**
	 * Indexed by the type number; types 1 and 3 map to empty text.
	 */
	private static final String[] KINDS = { "好友通知", "", "聚会通知", "", "群组通知", "临时群组" };

	private final LayoutInflater inflater;

	public MessageListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		ImageUtils.initImageLoader(context);
	}

	public void setRows(List items) {
		setData(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.party_list_item, parent, false);
		}
		MessageBean row = (MessageBean) items.get(position);
		String name = row.getName();
		if (TextUtils.isEmpty(name)) {
			name = kind(row.getType());
		}
		((TextView) convertView.findViewById(R.id.title_text)).setText(name);
		((TextView) convertView.findViewById(R.id.subtitle_text)).setText(row.getContent());
		((TextView) convertView.findViewById(R.id.desc_text)).setText(row.getDate());
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		// The default picture is set explicitly because a recycled row would otherwise keep the
		// previous conversation's avatar.
		if (TextUtils.isEmpty(row.getImg())) {
			avatar.setImageResource(R.drawable.default_avatar);
		} else {
			ImageLoader.getInstance().displayImage(IMAGE_URL + row.getImg(), avatar);
		}
		return convertView;
	}

	private static String kind(String type) {
		// A null or non-numeric type (NumberFormatException) and a number outside KINDS
		// (ArrayIndexOutOfBoundsException) both land in the catch. So "7", "-1" or "x" give empty
		// text, while "2" gives KINDS[2].
		try {
			return KINDS[Integer.parseInt(type)];
		} catch (RuntimeException e) {
			return "";
		}
	}
}

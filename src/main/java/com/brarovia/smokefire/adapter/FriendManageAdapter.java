/*
 * Shows one flat list that mixes header items and notice items; an item counts as a header when
 * the headers list contains it, by equals. That one test drives the view type (0 header, 1
 * notice), whether the row is clickable and which layout is inflated. Notice rows reset their
 * action view, then set it from the message type and the agree state, handing clicks to
 * FriendAgreeListener or FriendChatListener with this adapter.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Friend notices (system messages) under date headers. Items in headers render as dates; the
 * rest show the sender with an action: agree for a pending friend request, chat once accepted,
 * or the refused/invalid text.
 */
public final class FriendManageAdapter extends RowListAdapter {
	Context context;
	MessageDao requestDao;
	/** Own nickname, prefixing the notice sent when a request is accepted. */
	String nickName;
	private final List headers;
	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;

	public FriendManageAdapter(Context context, List items, List headers) {
		this.context = context;
		this.items = items;
		this.headers = headers;
		this.inflater = LayoutInflater.from(context);
		// The DAO is tied to the account that is current when the adapter is created.
		this.requestDao = MessageDao.getInstance(context, SmokeFireApplication.userAccount);
		this.nickName = SettingsStore.getInstance(context).getString2("nick_name", "");
		imageLoader = ImageLoader.getInstance();
		displayOptions = roundImages(context);
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing, and isEnabled and getItemViewType
		// then look up null in headers.
		return (position < 0 || position >= items.size()) ? null : items.get(position);
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are not clickable, whatever the base class says.
		return !headers.contains(getItem(position)) && super.isEnabled(position);
	}

	@Override
	public int getViewTypeCount() {
		// Has to cover both values getItemViewType returns, 0 and 1, since ListView keeps one
		// recycle pool per type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return headers.contains(getItem(position)) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage message = (ChatMessage) getItem(position);
		if (getItemViewType(position) == 0) {
			// Recycling is per view type, so a view recycled here is always a header layout; it
			// shows only the date.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.friendmanage_time_head_item, null);
			((TextView) convertView.findViewById(R.id.friendmanage_item_time)).setText(message.getDate());
			return convertView;
		}
		if (convertView == null)
			convertView = inflater.inflate(R.layout.fragment_friendmanage_item, null);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.friendmanage_item_headpic);
		TextView name = (TextView) convertView.findViewById(R.id.friendmanage_item_name);
		TextView content = (TextView) convertView.findViewById(R.id.friendmanage_item_personality);
		TextView action = (TextView) convertView.findViewById(R.id.friendmanage_item_action);
		imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path="
				+ message.getSendUserImg(), avatar, displayOptions);
		name.setText(message.getSendUserName());
		content.setText(message.getContent());
		// Recycled rows start from a plain, hidden action.
		action.setText("");
		action.setBackgroundResource(0);
		action.setOnClickListener(null);
		action.setClickable(false);
		action.setVisibility(View.VISIBLE);
		int type = message.getMessageTypes();
		// Plain notices (types 0, 1, 2, 10, 11) have nothing to answer.
		if (type == 0 || type == 1 || type == 2 || type == 10 || type == 11) {
			action.setVisibility(View.GONE);
			return convertView;
		}
		// Worked cases: state 0 shows the agree button wired to FriendAgreeListener with this
		// row's position. State 1 shows the chat button. States -1 and 2 show text only with no
		// click. Any other value hides the action.
		switch (message.getIsAgreeQuestion()) {
		case 0:
			action.setBackgroundResource(R.drawable.group_agree);
			action.setOnClickListener(new FriendAgreeListener(this, message, position));
			break;
		case 1:
			action.setBackgroundResource(R.drawable.group_chat);
			action.setOnClickListener(new FriendChatListener(this, message));
			break;
		case -1:
			action.setText(context.getString(R.string.button_text_refused));
			break;
		case 2:
			action.setText(context.getString(R.string.button_text_invalid));
			break;
		default:
			action.setVisibility(View.GONE);
			break;
		}
		return convertView;
	}
}

/*
 * Lists group requests and notices as ChatMessage rows. Rows also found in disabledItems act as
 * date headers that cannot be tapped. Other rows show the group image, name and content, plus an
 * action view whose look and listener depend on the message type and agree flag. The agree path
 * goes through GroupApplyAgreeListener and the chat path through GroupChatListener, and both read
 * this adapter's package-visible fields.
 */
package com.brarovia.smokefire.adapter;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;

import java.util.List;

public final class GroupMemberAdapter extends BaseAdapter {
	/**
	 * These four fields are package-visible so the row listeners can start activities, update the
	 * DAO, replace list entries and read the local nickname.
	 */
	Context context;
	List items;
	MessageDao requestDao;
	String nickName;
	/**
	 * Rows matched here by equals are drawn as date headers and disabled; this list must not be
	 * null.
	 */
	private List disabledItems;
	private LayoutInflater inflater;
	private SettingsStore prefs;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public GroupMemberAdapter(Context context, List items,
			List disabledItems) {
		super();
		this.context = context;
		this.items = items;
		this.disabledItems = disabledItems;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.prefs = SettingsStore.getInstance(context);
		// The DAO is opened for SmokeFireApplication.userAccount and the nickname is read once,
		// both at construction, so later changes to either are not seen by this adapter.
		this.requestDao = MessageDao.getInstance(context,
				SmokeFireApplication.userAccount);
		this.nickName = prefs.getString2("nick_name", "");
		this.imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited())
			ImageUtils.initImageLoader(context);
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img)
				.showImageOnLoading(R.drawable.default_img).considerExifParams(true)
				.bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(200))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < 0 || position >= items.size()) ? null : items
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows return false so the list ignores taps on them; other rows keep the default
		// behaviour.
		if (disabledItems.contains(getItem(position)))
			return false;
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage request = (ChatMessage) getItem(position);

		// Every call inflates a new view and never reuses convertView, so header and request
		// layouts cannot be mixed up by recycling.
		if (disabledItems.contains(getItem(position))) {
			convertView = inflater.inflate(
					R.layout.groupmanage_time_head_item, null);
			TextView nameView = (TextView) convertView
					.findViewById(R.id.groupmanage_applyman_time);
			nameView.setText(request.getDate());
		} else {
			convertView = inflater.inflate(R.layout.groupmanage_apply_item,
					null);
			ImageView avatarView = (ImageView) convertView
					.findViewById(R.id.group_item_headpic);
			TextView nameView = (TextView) convertView
					.findViewById(R.id.friendmanage_item_name);
			TextView descriptionView = (TextView) convertView
					.findViewById(R.id.groupmanage_setting_groupname);
			TextView actionView = (TextView) convertView
					.findViewById(R.id.groupmanage_applyman_agree);
			imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path="
					+ request.getMessageIngroupImg(), avatarView,
					displayOptions);
			nameView.setText(request.getMessageIngroupName());
			Logger.error("","content = " +request.getContent());
			descriptionView.setText(request.getContent());
			// messages of type 16 get no action button
			if (request.getMessageTypes() != 16) {
				// Flag 0 means pending: types 0, 1, 2, 10 and 11 hide the action view, and other
				// types get the agree background and a GroupApplyAgreeListener for this position.
				// Flag 1 shows the chat button. Flags -1 and 2 show fixed refused and invalid
				// texts and cannot be clicked. Any other flag leaves the view as it was inflated.
				switch (request.getIsAgreeQuestion()) {
				case 0:
					actionView.setClickable(true);
					if ((request.getMessageTypes() == 0
							|| request.getMessageTypes() == 1 || request.getMessageTypes() == 2)
							|| request.getMessageTypes() == 10
							|| request.getMessageTypes() == 11) {
						actionView.setVisibility(View.GONE);
					} else {
						actionView.setBackgroundResource(R.drawable.group_agree);
						actionView.setOnClickListener(new GroupApplyAgreeListener(
								this, request, position));
					}
					break;
				case 1:
					actionView.setClickable(true);
					actionView.setBackgroundResource(R.drawable.group_chat);
					actionView.setOnClickListener(new GroupChatListener(this,
							request));
					break;
				case -1:
					actionView.setClickable(false);
					actionView.setText(context
							.getString(R.string.button_text_refused));
					break;
				case 2:
					actionView.setClickable(false);
					actionView.setText(context
							.getString(R.string.button_text_invalid));
					break;
				}
			}
		}
		return convertView;
	}

}

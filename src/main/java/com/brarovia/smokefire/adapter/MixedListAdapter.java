/*
 * Lists ChatMessage entries mixed with date header rows. An entry counts as a header when it is
 * also in disabledItems, which both isEnabled and getView check. Header rows show only the message
 * date and cannot be clicked. Other rows show the sender's avatar, name and content, and the
 * avatar opens the sender's profile. Both lists belong to the caller and are kept by reference.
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

import java.util.List;

public final class MixedListAdapter extends BaseAdapter {
	/**
	 * Package-private so that MixedItemClickListener can start activities from it.
	 */
	Context context;
	private List items;
	private List disabledItems;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public MixedListAdapter(Context context, List items, List disabledItems) {
		this.context = context;
		this.items = items;
		this.disabledItems = disabledItems;
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// Fetches the settings store and the message store for the current account and discards
		// the returned instances.
		SettingsStore.getInstance(context);
		MessageDao.getInstance(context, SmokeFireApplication.userAccount);

		this.imageLoader = ImageLoader.getInstance();
		if (!this.imageLoader.isInited()) {
			ImageUtils.initImageLoader(context);
		}
		// Avatars use the default image for empty URIs, while loading and on failure, with a
		// corner radius of 200.
		this.displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image)
				.showImageOnLoading(R.drawable.default_image)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(200))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public final Object getItem(int position) {
		if ((position >= 0) && (position < this.items.size())) {
			return this.items.get(position);
		}
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	// Section headers are not clickable
	public final boolean isEnabled(int position) {
		// Membership is decided by List.contains, which uses ChatMessage.equals.
		return this.disabledItems.contains(getItem(position)) ? false
				: super.isEnabled(position);
	}

	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		ChatMessage item = (ChatMessage) getItem(position);
		View v;
		// convertView is never reused. There are two row layouts and no view-type count, so a
		// recycled row could be of the other kind.
		if (this.disabledItems.contains(getItem(position))) {
			v = this.inflater.inflate(R.layout.header_mix_list, null);
			((TextView) v.findViewById(R.id.header_text)).setText(item.getDate());
		} else {
			v = this.inflater.inflate(R.layout.mix_list_item, null);
			ImageView avatarImageView = (ImageView) v
					.findViewById(R.id.avatar);
			TextView nameTextView = (TextView) v
					.findViewById(R.id.ligm_title_text);
			TextView countTextView = (TextView) v
					.findViewById(R.id.message_count);
			v.findViewById(R.id.message_content);

			avatarImageView
					.setOnClickListener(new MixedItemClickListener(this, item));

			// The avatar URL carries the sender's image value as its path query parameter.
			String stringUrl = "http://203.0.113.10:8080/DayNight/GetImage?path="
					+ item.getSendUserImg();
			this.imageLoader.displayImage(stringUrl, avatarImageView,
					this.displayOptions);
			nameTextView.setText(item.getSendUserName());
			countTextView.setText(item.getContent());
		}

		return v;
	}
}

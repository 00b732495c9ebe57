/*
 * Shows PersonBean entries as rows with a round avatar, nickname, remark and a badge. The badge
 * colour depends on sex and its text is the age. Rows are recycled through a StatusViewHolder in
 * the view tag. getCount and getItem go straight to the list, so the list must be non-null and
 * positions in range. Neither setItems nor appendItems refreshes the view.
 */
package com.brarovia.smokefire.adapter;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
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
import com.brarovia.smokefire.model.PersonBean;

import java.util.ArrayList;
import java.util.List;

public final class StatusListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public StatusListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);

		// Starts with an empty list so that getCount and appendItems work before setItems is
		// called.
		this.items = new ArrayList();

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
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	/**
	 * Keeps the caller's list by reference and does not notify; appendItems then adds into that
	 * same list.
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	public final void appendItems(List items) {
		this.items.addAll(items);
	}

	public final int getCount() {
		return this.items.size();
	}

	/**
	 * List.get throws IndexOutOfBoundsException for a position outside the list.
	 */
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		PersonBean item = (PersonBean) getItem(position);

		StatusViewHolder holder;
		// Inflates only when no view is recycled, and caches the four child views in the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.status_list_item, null);
			holder = new StatusViewHolder(this, (byte) 0);
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.ligm_avatar));
			holder.titleText = ((TextView) convertView
					.findViewById(R.id.ligm_title_text));
			holder.subtitleText = ((TextView) convertView
					.findViewById(R.id.status_list_item_subtitle));
			holder.statusText = ((TextView) convertView
					.findViewById(R.id.status_list_item_status));

			convertView.setTag(holder);
		} else {
			holder = (StatusViewHolder) convertView.getTag();
		}

		holder.titleText.setText(item.getNickName());
		holder.subtitleText.setText(item.getRemark());

		// The avatar URL carries the timg value as its path query parameter.
		String stringUrl = "http://203.0.113.10:8080/DayNight/GetImage?path="
				+ item.getTimg();
		this.imageLoader.displayImage(stringUrl, holder.icon,
				this.displayOptions);

		// A value of "2" gives a green badge and "1" a blue one. For any other value the badge
		// keeps the background and text that a recycled row last had.
		if (item.getSex().equals("2")) {
			holder.statusText.setBackgroundResource(R.drawable.shape_round_green);
			
			holder.statusText.setText(item.getAge());
			Log.i("db", item.getAge());
		} else if (item.getSex().equals("1")) {
			holder.statusText.setBackgroundResource(R.drawable.shape_round_blue);
			
			holder.statusText.setText(item.getAge());
			Log.i("db", item.getAge());
		}

		return convertView;
	}
}

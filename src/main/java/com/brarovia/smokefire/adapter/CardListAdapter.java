/*
 * Turns a list of DeviceBean entries into card rows, each with four text views and a rounded
 * thumbnail loaded through the shared ImageLoader. Rows are recycled with an ItemViewHolder kept
 * in the view tag. replaceItems and appendItems refresh the list view, but setItems does not, so
 * its caller must call notifyDataSetChanged.
 */
package com.brarovia.smokefire.adapter;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.storage.ShareLuckDao;

import java.util.ArrayList;
import java.util.List;

public final class CardListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private ShareLuckDao dataCache;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public CardListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList();
		// dataCache is only set when an account name is present and stays null otherwise; the flag
		// that is read here is discarded.
		if (!TextUtils.isEmpty(SmokeFireApplication.userAccount)) {
			this.dataCache = ShareLuckDao.getInstance(context,
					SmokeFireApplication.userAccount);
			this.dataCache.getShareLuckFlag();
		}
		this.imageLoader = ImageLoader.getInstance();
		// Initialises the ImageLoader singleton once, before getView calls displayImage.
		if (!this.imageLoader.isInited()) {
			ImageUtils.initImageLoader(context);
		}
		// One options object is shared by every row: memory and disk cache, the default image
		// while loading or on failure, RGB_565 bitmaps and a corner radius of 5.
		this.displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageOnFail(R.drawable.default_image)
				.showImageOnLoading(R.drawable.default_image)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(5))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	/**
	 * Returns null for out-of-range positions instead of throwing.
	 */
	public final Object getItem(int position) {
		if ((position >= 0) && (position < this.items.size())) {
			return this.items.get(position);
		}
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		final DeviceBean item = (DeviceBean) getItem(position);
		ItemViewHolder holder;
		// A row is inflated only when no view is recycled, and its child views are cached in the
		// tag so reused rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.include_card_item, null);
			holder = new ItemViewHolder(this, (byte) 0);
			holder.status = ((TextView) convertView
					.findViewById(R.id.ica_yes_no));
			holder.time = ((TextView) convertView.findViewById(R.id.ica_time));
			holder.thumbnail = ((ImageView) convertView
					.findViewById(R.id.ica_pic));
			holder.title = ((TextView) convertView
					.findViewById(R.id.ica_device_name));
			holder.remark = ((TextView) convertView
					.findViewById(R.id.ica_device_location));

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		String ownerStr = item.getSource();

		// A source stored as the text "null" is shown as blank.
		if (ownerStr.equals("null")) {
			ownerStr = "";
		}

		holder.title.setText(ownerStr);

		holder.remark.setText(item.getOwner());

		String title = item.getTitle();

		String detailStr = item.getSubtitle();

		holder.status.setText(title);

		holder.time.setText(detailStr);

		// The thumbnail URL carries the grade value as its path query parameter.
		String stringUrl = "http://203.0.113.10:8080/DayNight/GetImage?path="
				+ item.getGrade();
		this.imageLoader.displayImage(stringUrl, holder.thumbnail,
				this.displayOptions);

		return convertView;
	}

	public final void replaceItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Adds into the list that was last stored, which is the caller's own list after setItems or
	 * replaceItems, and then refreshes the view.
	 */
	public final void appendItems(List items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}

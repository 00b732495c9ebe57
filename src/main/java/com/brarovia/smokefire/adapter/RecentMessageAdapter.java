/*
 * Lists DeviceBean entries as message rows, recycling them through a RecentMessageViewHolder. Each
 * row shows the region as avatar path, the owner as title, a five-character slice of the note as
 * time, and a cursor badge when the level equals UiUtils.cursor. addItem appends to the list
 * without notifying.
 */
package com.brarovia.smokefire.adapter;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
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
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.util.UiUtils;

import java.util.List;

public final class RecentMessageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This is the caller's list object, so addItem grows the caller's list too.
	 */
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public RecentMessageAdapter(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited())
			ImageUtils.initImageLoader(context);
		// A corner radius of 5 gives only slightly rounded avatars.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img)
				.showImageOnLoading(R.drawable.default_img).considerExifParams(true)
				.bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(5))
				.imageScaleType(ImageScaleType.EXACTLY).build();

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// getCount treats a null list as empty, but getItem needs a non-null list.
		return (position < 0 || position >= items.size()) ? null : items
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecentMessageViewHolder holder = null;
		
		DeviceBean device = (DeviceBean) getItem(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_mymessage_item, null);
			holder = new RecentMessageViewHolder();

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.mymessage_item_headpic);
			holder.name = (TextView) convertView
					.findViewById(R.id.mymessage_item_title);
			holder.badge = (ImageView) convertView
					.findViewById(R.id.mymessage_item_badge);
			holder.time = (TextView) convertView
					.findViewById(R.id.mymessage_item_time);

			convertView.setTag(holder);
		} else {
			holder = (RecentMessageViewHolder) convertView.getTag();
		}
		
		Log.i("db","值111");
		
		imageLoader.displayImage(
				"http://203.0.113.1:8080/DayNight/GetImage?path=" + device.getRegion(),
				holder.avatar, displayOptions);
		holder.name.setText(device.getOwner());
		// Shows characters 5 to 9 of the note: "abcdefghijk" gives "fghij". The log below reads
		// index 10 only when present. Notes shorter than 10 characters throw
		// StringIndexOutOfBoundsException.
		holder.time.setText(device.getNote().charAt(5)+""+
				device.getNote().charAt(6)+""+device.getNote().charAt(7)+
				device.getNote().charAt(8)+device.getNote().charAt(9));
		// Logs the same slice, plus character 10 when the note is longer than 10 characters, and
		// then the whole note.
		Log.i("db","值"+device.getNote().charAt(5)+""+
				device.getNote().charAt(6)+""+device.getNote().charAt(7)+
				device.getNote().charAt(8)+device.getNote().charAt(9)+(device.getNote().length() > 10 ? String.valueOf(device.getNote().charAt(10)) : "")
				+"!!111");
		
		Log.i("db","值"+device.getNote()+"!!111");
		
		// Rows that do not match clear the badge, so a recycled row never keeps the icon of a
		// previous item.
		if(device.getLevel().equals(UiUtils.cursor)){
			Log.i("db","12000");
			holder.badge.setImageResource(R.drawable.my_icon_cursor);
		} else {
			holder.badge.setImageDrawable(null);
		}
		
		return convertView;
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller must notify before the row
	 * shows; the list must support add.
	 */
	public void addItem(DeviceBean message) {
		items.add(message);
	}
}

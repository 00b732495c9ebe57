/*
 * Shows friends held as OrderBean rows. setFriends swaps the list and refreshes it, and getView
 * binds the address as nickname, the phone as signature and a rounded avatar from the shared
 * ImageLoader. Rows are reused through a FriendViewHolder stored in each view's tag.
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
import com.brarovia.smokefire.model.OrderBean;

import java.util.List;

public final class FriendListAdapter extends BaseAdapter {
	/**
	 * Null until setFriends is called; getCount then reports 0.
	 */
	private List friends;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * Uses the process-wide ImageLoader and initialises it only if that has not been done yet.
	 */
	public FriendListAdapter(Context context) {
		this.context = context;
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

	public void setFriends(List friends) {
		this.friends = friends;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return friends == null ? 0 : friends.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing, but the list itself must be
		// non-null here.
		return (position < 0 || position >= friends.size()) ? null : friends
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder = null;
		OrderBean friend = (OrderBean) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_friendmanage_item, null);
			holder = new FriendViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.friendmanage_item_headpic);
			holder.nickName = (TextView) convertView
					.findViewById(R.id.friendmanage_item_name);
			holder.signature = (TextView) convertView
					.findViewById(R.id.friendmanage_item_personality);
			holder.action = (TextView) convertView
					.findViewById(R.id.friendmanage_item_action);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		holder.nickName.setText(friend.getAddress());
		// The literal string "null" is shown as empty text; any other phone value is shown as it
		// is.
		holder.signature.setText(friend.getPhone().equals("null")?"":friend.getPhone());
		// This is set on every bind, so a recycled row never shows the action view.
		holder.action.setVisibility(View.GONE);
		// The avatar path is the bean's status appended to a fixed image-server query, cached in
		// memory and on disc with the default image as fallback.
		imageLoader.displayImage(
				"http://203.0.113.1:8080/DayNight/GetImage?path=" + friend.getStatus(),
				holder.avatar, displayOptions);
		return convertView;
	}

}

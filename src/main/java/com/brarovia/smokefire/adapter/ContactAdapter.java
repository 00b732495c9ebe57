/*
 * Backs a contact list with OrderBean rows. Callers fill the list through setItems or addItems,
 * and getView binds each row's address, phone and a rounded avatar loaded through the shared
 * ImageLoader. Rows are recycled: a ContactViewHolder kept in each view's tag means the id lookups
 * run only when a row is first inflated.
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

import java.util.ArrayList;
import java.util.List;

public final class ContactAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	/**
	 * Starts with an empty list and initialises the process-wide ImageLoader only if no other code
	 * has done so. The options show the default image for empty, failed and loading states and
	 * draw avatars with a corner radius of 200.
	 */
	public ContactAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList();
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

	/**
	 * Swaps the list reference without calling notifyDataSetChanged, so the view changes only
	 * after the caller notifies.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Appends to whatever list is current, so that list must support addAll; no notify is made
	 * here either.
	 */
	public void addItems(List list) {
		items.addAll(list);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder = null;
		OrderBean contact = (OrderBean) getItem(position);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_item, null);
			holder = new ContactViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.friendmanage_item_headpic);
			holder.name = (TextView) convertView
					.findViewById(R.id.friendmanage_item_name);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.tv_contact_distance);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		// The address goes in the name view and the phone in the distance view. The avatar path is
		// the bean's status appended to a fixed image-server query.
		holder.name.setText(contact.getAddress());
		holder.distanceText.setText(contact.getPhone());
		imageLoader.displayImage(
				"http://203.0.113.1:8080/DayNight/GetImage?path=" + contact.getStatus(),
				holder.avatar, displayOptions);
		
		return convertView;
	}
}

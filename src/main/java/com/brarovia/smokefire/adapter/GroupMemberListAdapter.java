/*
 * Shows group members as ContactBean rows with name, avatar and a remove button that appears only
 * in edit mode. The last row may be a placeholder whose phone is "add_img"; it shows a local icon
 * instead of a loaded image. Tapping remove opens a confirm dialog through
 * GroupMemberRemoveListener, whose callback reads this adapter's context and userId.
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
import com.brarovia.smokefire.model.ContactBean;

import java.util.List;

public final class GroupMemberListAdapter extends BaseAdapter {
	/**
	 * Read by RemoveConfirmCallback when a removal is confirmed; null until setUserId is called.
	 */
	String userId;
	private boolean editable;
	Context context;
	private List items;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public GroupMemberListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited())
			ImageUtils.initImageLoader(context);
		// Uses the group default image and a smaller corner radius of 15.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.group_info_default_img)
				.showImageOnFail(R.drawable.group_info_default_img)
				.showImageOnLoading(R.drawable.group_info_default_img).considerExifParams(true)
				.bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(15))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public void setUserId(String userId) {
		this.userId = userId;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupMemberViewHolder holder = null;
		ContactBean member = (ContactBean) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.groupmanage_member_item, null);
			holder = new GroupMemberViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.iv_groupmanage_memberItem_headImage);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_groupmanage_memberItem_nickName);
			holder.removeButton = (ImageView) convertView
					.findViewById(R.id.iv_groupmanage_memberItem_button);
			convertView.setTag(holder);
		} else {
			holder = (GroupMemberViewHolder) convertView.getTag();
		}
		holder.name.setText(member.getName());
		// The avatar view is tagged with the member's phone, which also serves as the image path
		// below.
		holder.avatar.setTag(member.getPhone());

		// In edit mode the first and last positions never get a remove button. With 5 rows,
		// positions 1, 2 and 3 show it and positions 0 and 4 do not.
		if (editable && position != getCount() - 1 && position != 0) {
			holder.removeButton.setVisibility(View.VISIBLE);
		} else {
			holder.removeButton.setVisibility(View.GONE);
		}

		// Only an "add_img" member in the last position gets the local icon; elsewhere that value
		// is loaded as a remote path.
		if (member.getPhone().equals("add_img") && position == getCount() - 1) {
			holder.avatar.setImageResource(R.drawable.msg_menu_group);
		} else {
			imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path="
					+ member.getPhone(), holder.avatar,
					displayOptions);
		}

		// A new listener is attached on every bind, even when the button is hidden, so a recycled
		// row always points at its current member.
		holder.removeButton
				.setOnClickListener(new GroupMemberRemoveListener(this, member));
		return convertView;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Refreshes at once so remove buttons appear or vanish on the visible rows.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		notifyDataSetChanged();
	}
}

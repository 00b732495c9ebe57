/*
 * Shows a list of PartyLeaveWordBean comments. Each row has a tappable round avatar, a name line,
 * content rendered with emoji and a shortened date. Rows are recycled through a CommentViewHolder
 * kept in the view tag. Each avatar gets a CommentClickListener that opens the poster's profile
 * through the adapter's context. appendItems only grows the list and does not call
 * notifyDataSetChanged, so the caller has to.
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
import com.brarovia.smokefire.model.PartyLeaveWordBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends BaseAdapter {
	/**
	 * Package-private so that CommentClickListener can start activities from it.
	 */
	Context context;
	private List items = new ArrayList();
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public CommentAdapter(Context context) {
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		if (!this.imageLoader.isInited()) {
			ImageUtils.initImageLoader(context);
		}
		// Corner radius is 100, and unlike CardListAdapter an empty URI also shows the default
		// image.
		this.displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image)
				.showImageOnLoading(R.drawable.default_image)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(100))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public final void appendItems(List items) {
		this.items.addAll(items);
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

	public final View getView(int position, View convertView, ViewGroup parent) {
		PartyLeaveWordBean item = (PartyLeaveWordBean) getItem(position);

		final CommentViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.include_list_duo_item, null);
			holder = new CommentViewHolder(this, (byte) 0);
			holder.avatar = ((ImageView) convertView
					.findViewById(R.id.avatar));
			holder.nameText = ((TextView) convertView
					.findViewById(R.id.ligm_title_text));
			holder.contentText = ((TextView) convertView
					.findViewById(R.id.ligm_content_text));
			holder.dateText = ((TextView) convertView
					.findViewById(R.id.ligm_time));

			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// A non-null rid marks a reply, and the name line becomes "poster 回复 run:". Otherwise it
		// is just "poster:".
		if (item.getRid() != null) {
			holder.nameText.setText(item.getPosterNickName() + " 回复 "
					+ item.getRun() + ":");
		} else {
			holder.nameText.setText(item.getPosterNickName() + ":");
		}

		holder.contentText.setText(SmokeFireUtils.buildEmojiSpannable(this.context,
				item.getPostContent()));

		String dateTime = item.getDate();
		String ret;
		System.out.println("------" + dateTime);
		// dateTime must hold a date and a time separated by a space, written as year-month-day and
		// hour:minute; if a part is missing, split indexing throws ArrayIndexOutOfBoundsException.
		// The parts are compared as strings, so "05" and "5" do not match.
		if (!TextUtils.isEmpty(dateTime)) {
			String strDate = dateTime.split(" ")[0];
			String strTime = dateTime.split(" ")[1];

			String strYear = strDate.split("-")[0];
			String strMonth = strDate.split("-")[1];
			String strDay = strDate.split("-")[2];

			String strHour = strTime.split(":")[0];
			String strMinute = strTime.split(":")[1];
			strTime.split(":");

			/**
			 * 消息时间显示规则：
			 * 今天：显示时:分
			 * 本年其他日期：显示月-日
			 * 本年之前：显示原日期（年-月-日）
			 */
			if (strYear.equals(SmokeFireUtils.getCurrentYear())) { // 同一年
				// When the year matches but the month differs, the row shows month-day, such as
				// "05-12".
				if (!strMonth.equals(SmokeFireUtils.getCurrentMonth())) { // 不同月
					ret = strMonth + "-" + strDay;
				} else { // 同一月
					// For today's messages only the hour and minute are shown, such as "08:30".
					if (strDay.equals(SmokeFireUtils.getCurrentDay())) { // 当天
						ret = strHour + ":" + strMinute;
					} else {
						// Same month, different day: day 12 seen on day 14 gives daysAgo = 2 and shows
						// month-day. A later day in the month gives daysAgo <= 0 and shows nothing.
						Integer monthDay = Integer.parseInt(strDay);
						Integer currentDayInt = Integer
								.valueOf(Integer.parseInt(SmokeFireUtils.getCurrentDay()));
						Integer daysAgo = Integer
								.valueOf(currentDayInt.intValue()
										- monthDay.intValue());
						if (daysAgo.intValue() == 1) {
							ret = strMonth + "-" + strDay;
						} else if (daysAgo.intValue() == 2) {
							ret = strMonth + "-" + strDay;
						} else if (daysAgo.intValue() > 2) {
							ret = strMonth + "-" + strDay;
						} else {
							ret = "";
						}
					}
				}
			} else { // 不是同一年
				// Any other year shows the whole date part, year included.
				ret = strDate;
			}
		} else {
			ret = "";
		}

		holder.dateText.setText(ret);

		// A new listener is attached on every bind, so a recycled avatar opens the profile of the
		// row now shown rather than the one it was inflated for.
		holder.avatar
				.setOnClickListener(new CommentClickListener(this, item));

		// The avatar URL carries the post title image value as its path query parameter.
		String stringUrl = "http://203.0.113.10:8080/DayNight/GetImage?path="
				+ item.getPostTitleImg();
		this.imageLoader.displayImage(stringUrl, holder.avatar,
				this.displayOptions);
		return convertView;
	}

}

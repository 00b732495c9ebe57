/*
 * Shows nearby people in waterfall_item cells, setting each photo's height from its stored size so
 * the cell keeps the photo's shape. setItems and addItems go through setData and addData, which
 * copy the people in and redraw. The column width is taken as half the parent's width, so the
 * sizing assumes two columns.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.PersonBean;
import com.brarovia.smokefire.util.ImageUtils;
import com.brarovia.smokefire.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The nearby people as a waterfall of photos (PersonBean): each photo keeps its width to height
 * ratio (iw x ih), with the nickname and distance under it.
 */
public class WaterfallAdapter extends RowListAdapter {

	private static final String IMAGE_URL = "http://203.0.113.1:8080/DayNight/GetImage?path=";

	private final LayoutInflater inflater;

	public WaterfallAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		ImageUtils.initImageLoader(context);
	}

	/** Replaces the people shown. */
	public void setItems(List people) {
		setData(people);
	}

	/** Adds people at the end (the next page). */
	public void addItems(List people) {
		addData(people);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.waterfall_item, parent, false);
		}
		PersonBean person = (PersonBean) items.get(position);
		ImageView photo = (ImageView) convertView.findViewById(R.id.avatar);
		ViewGroup.LayoutParams params = photo.getLayoutParams();
		// The height is set on every bind because a recycled cell still has the previous person's
		// height. Before the parent has been laid out its width is 0, and the photo then wraps its
		// content.
		params.height = photoHeight(person, parent.getWidth() > 0 ? parent.getWidth() / 2 : 0);
		photo.setLayoutParams(params);
		ImageLoader.getInstance().displayImage(IMAGE_URL + person.getTimg(), photo);
		((TextView) convertView.findViewById(R.id.title_text)).setText(person.getNickName());
		((TextView) convertView.findViewById(R.id.count_text)).setText(
				UiUtils.formatDistance(person.getDistanceYou()));
		return convertView;
	}

	/** The photo's height for the column width, from its size; wrap content when unknown. */
	private static int photoHeight(PersonBean person, int columnWidth) {
		// A missing or non-numeric iw or ih, a width of 0 or less, or an unknown column width all
		// fall through to wrap content.
		try {
			int w = Integer.parseInt(person.getIw());
			int h = Integer.parseInt(person.getIh());
			if (w > 0 && columnWidth > 0) {
				// With a 720-pixel-wide parent the column is 360, so a 300 x 450 photo gets 360 *
				// 450 / 300 = 540 pixels.
				return columnWidth * h / w;
			}
		} catch (NumberFormatException e) {
			// no size given
		}
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}

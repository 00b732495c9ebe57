/*
 * Shows each group as a party_list_item row, with its name from getValue and its picture loaded
 * from the image server by the path in getUnit. The list given to the constructor becomes the rows
 * as it is, so later changes to that list show after notifyDataSetChanged, and a null list counts
 * as no rows.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.MetricBean;
import com.brarovia.smokefire.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A user's groups (MetricBean): the group's picture and name.
 */
public class GroupAdapter extends RowListAdapter {

	private static final String IMAGE_URL = "http://203.0.113.1:8080/DayNight/GetImage?path=";

	private final LayoutInflater inflater;

	public GroupAdapter(Context context, List groups) {
		this.inflater = LayoutInflater.from(context);
		this.items = groups;
		ImageUtils.initImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.party_list_item, parent, false);
		}
		// Rows must be MetricBean; any other item fails this cast.
		MetricBean group = (MetricBean) items.get(position);
		((TextView) convertView.findViewById(R.id.title_text)).setText(group.getValue());
		ImageLoader.getInstance().displayImage(IMAGE_URL + group.getUnit(),
				(ImageView) convertView.findViewById(R.id.avatar));
		return convertView;
	}
}

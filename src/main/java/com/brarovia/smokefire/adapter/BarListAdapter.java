/*
 * Binds BarInfo rows from a list this adapter fills at construction. Whether a row shows its
 * choose button depends on the listener present when that row is drawn. setActionListener does not
 * redraw, so a listener set later reaches only rows drawn afterwards.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.fragment.BarActionListener;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A list of bars (BarInfo): picture, name, address and distance. With an action listener, a tap
 * on a row's button chooses that bar: onAction(address, bar id, bar name).
 */
public class BarListAdapter extends RowListAdapter {

	private static final String IMAGE_URL = "http://203.0.113.1:8080/DayNight/GetImage?path=";

	private final LayoutInflater inflater;
	private BarActionListener actionListener;

	public BarListAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		ImageUtils.initImageLoader(context);
		if (items != null) {
			// The bars are copied into the inherited items list, so later changes to the caller's
			// list do not show here. A null list adds nothing.
			this.items.addAll(items);
		}
	}

	public void setActionListener(BarActionListener listener) {
		this.actionListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bar_list_item, parent, false);
		}
		final BarInfo bar = (BarInfo) items.get(position);
		((TextView) convertView.findViewById(R.id.title_text)).setText(bar.getBarName());
		((TextView) convertView.findViewById(R.id.subtitle_text)).setText(bar.getBarAddress());
		((TextView) convertView.findViewById(R.id.count_text)).setText(bar.getDistanceYou() + "m");
		ImageLoader.getInstance().displayImage(IMAGE_URL + bar.getBarImg(),
				(ImageView) convertView.findViewById(R.id.avatar));
		View choose = convertView.findViewById(R.id.btn_action);
		if (actionListener == null) {
			// Without a listener the button is hidden, including on a recycled row that showed it
			// before.
			choose.setVisibility(View.GONE);
		} else {
			choose.setVisibility(View.VISIBLE);
			// A new click listener on each bind captures this row's bar, so a recycled button
			// always chooses the bar it currently shows.
			choose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionListener.onAction(bar.getBarAddress(), bar.getBarId(), bar.getBarName());
				}
			});
		}
		return convertView;
	}
}

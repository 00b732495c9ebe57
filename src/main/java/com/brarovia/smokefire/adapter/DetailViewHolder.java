package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one PartyAdapter row's avatar and text views in the row tag.
 */
final class DetailViewHolder {
	public ImageView avatar;
	public TextView titleText;
	public TextView subtitleText;
	public TextView descText;
	public TextView countText;

	private DetailViewHolder(PartyAdapter adapter) {
	}

	/**
	 * Forwards to the private constructor; callers pass (byte) 0.
	 */
	DetailViewHolder(PartyAdapter adapter, byte b) {
		this(adapter);
	}
}

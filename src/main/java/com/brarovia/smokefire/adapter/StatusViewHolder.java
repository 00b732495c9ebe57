/*
 * Caches a StatusListAdapter row's avatar, title, subtitle and badge views so reused rows skip
 * findViewById; the adapter argument is unused.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class StatusViewHolder {
	public ImageView icon;
	public TextView titleText;
	public TextView subtitleText;
	public TextView statusText;

	private StatusViewHolder(StatusListAdapter adapter) {
	}

	StatusViewHolder(StatusListAdapter adapter, byte b) {
		this(adapter);
	}
}

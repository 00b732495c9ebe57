package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one contact row; distanceText is the distance text view.
 */
final class ContactViewHolder {
	public ImageView avatar;
	public TextView name;
	public TextView distanceText;
}

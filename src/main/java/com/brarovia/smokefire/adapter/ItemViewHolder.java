/*
 * Holds a row's status, time, thumbnail, title and remark views so they are looked up only once;
 * its constructors keep no state.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one CardListAdapter row's views in the row tag.
 */
final class ItemViewHolder {
	public TextView status;
	public TextView time;
	public ImageView thumbnail;
	public TextView title;
	public TextView remark;

	private ItemViewHolder(CardListAdapter adapter) {
	}

	ItemViewHolder(CardListAdapter adapter, byte b) {
		this(adapter);
	}
}

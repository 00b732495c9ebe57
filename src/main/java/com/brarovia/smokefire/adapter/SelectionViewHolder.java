/*
 * Caches a SelectionAdapter row's label text and radio icon; the adapter argument is not stored.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SelectionViewHolder {
	public TextView labelText;
	public ImageView iconView;

	private SelectionViewHolder(SelectionAdapter adapter) {
	}

	SelectionViewHolder(SelectionAdapter adapter, byte b) {
		this(adapter);
	}
}

/*
 * Caches one CommentAdapter row's avatar and its name, content and date views; the adapter
 * argument is not kept.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder {
	public ImageView avatar;
	public TextView nameText;
	public TextView contentText;
	public TextView dateText;

	private CommentViewHolder(CommentAdapter adapter) {
	}

	CommentViewHolder(CommentAdapter adapter, byte b) {
		this(adapter);
	}
}

/*
 * Caches the single ImageView of an ImageListAdapter2 row; the adapter argument is ignored.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;

final class ImageViewHolder {
	public ImageView image;

	private ImageViewHolder(ImageListAdapter2 adapter) {
	}

	ImageViewHolder(ImageListAdapter2 adapter, byte b) {
		this(adapter);
	}
}

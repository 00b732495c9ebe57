/*
 * Caches one message row's four views in the row's tag for reuse.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RecentMessageViewHolder {
	public ImageView avatar;
	public ImageView badge;
	public TextView time;
	public TextView name;
}

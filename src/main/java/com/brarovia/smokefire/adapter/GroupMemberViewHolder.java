/*
 * Caches one member row's views in the row's tag for reuse.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupMemberViewHolder {
	public ImageView avatar;
	public TextView name;
	public ImageView removeButton;
}

/*
 * Caches one friend row's views in the row's tag.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder {
	public ImageView avatar;
	public TextView nickName;
	public TextView signature;
	public TextView action;
}

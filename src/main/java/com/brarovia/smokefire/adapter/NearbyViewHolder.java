/*
 * Holds the avatar, name, address and distance views of one nearby row.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NearbyViewHolder {

    public ImageView avatar;

    public TextView nameText;

    public TextView signText;

    public TextView distanceText;
}

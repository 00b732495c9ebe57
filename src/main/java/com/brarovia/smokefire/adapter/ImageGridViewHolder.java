/*
 * Holds the single ImageView of one grid cell.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;

final class ImageGridViewHolder {

    ImageView imageView;
}

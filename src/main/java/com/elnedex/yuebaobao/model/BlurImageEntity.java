package com.elnedex.yuebaobao.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One locked image to blur: the loaded bitmap, its address, the blur radius in pixels and the view
 * that shows the result.
 */
public class BlurImageEntity {
    public Bitmap bitmap;
    public String imageUri;
    public int radius;
    public ImageView targetView;
}

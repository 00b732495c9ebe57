/*
 * Thin static front to Universal Image Loader's singleton, which must be configured with init
 * before any display call.
 */
package com.elnedex.yuebaobao.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows an image from a url in a view through the shared image loader.
 */
public class ImageLoader2 {

    public static void display(String url, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    public static void display(String url, ImageView view) {
        // Without options, the loader's configured default display options apply.
        ImageLoader.getInstance().displayImage(url, view);
    }

    public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
        display(url, view, options);
    }
}

// Stand-in for the multi image selector's screen helper (me.nereo.multi_image_selector.utils).
package me.nereo.multi_image_selector.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

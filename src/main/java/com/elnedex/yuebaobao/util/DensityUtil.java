package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Screen measures and small view helpers.
 */
public class DensityUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) { return dp2px(context, dp); }
    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }

    /** The screen as a rect from (0, 0) to (width, height) in pixels. */
    public static Rect getScreenRect(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** Height of the status bar in pixels, 0 if the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Handler of the main thread. */
    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static Handler getHandler() { return MAIN_HANDLER; }

    /**
     * The drawable or mipmap named by format with the number filled in
     * (e.g. "icon_chat_msg_vip_%d" and 3), null if the app has none of that name.
     */
    public static Drawable getDrawableByFormat(Context context, String format, int number) {
        String name = String.format(Locale.US, format, number);
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public static Drawable loadDrawable(Context context, String format, int number) {
        return getDrawableByFormat(context, format, number);
    }
}

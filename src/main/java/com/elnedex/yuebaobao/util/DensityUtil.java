/*
 * Gathers display helpers: dp-to-pixel conversion, screen and status bar sizes, rounded drawables
 * from RGB colours, resource lookup by built name, clipboard copy and soft keyboard control. Many
 * public methods are other names that forward to one implementation, so the behaviour lives in
 * dp2px, getSkillLevelIcon, getColorInt, createRoundDrawable, copyToClipboard and the keyboard
 * methods. Methods without a Context argument use AppApplication.appContext, so that field must be
 * set before they run. One main-thread Handler is shared by every caller.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.elnedex.yuebaobao.app.AppApplication;

import java.util.Locale;

/**
 * Screen measures and small view helpers.
 */
public class DensityUtil {

    /**
     * Created once when the class loads and bound to the main looper, so posted work runs on the
     * UI thread whatever thread posts it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of down: 10dp at
        // density 2.75 is 27.5 and gives 28.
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
        // Looks up the platform's own dimen by name; an id of 0 means the system has no such
        // resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A rounded rectangle: a border of color on a faint fill of it, corners radiusDp. */
    public static Drawable createRoundDrawable(Context context, int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        // Both the radius and the 1dp stroke width are converted to pixels, so the shape looks the
        // same on every density.
        drawable.setCornerRadius(dp2px(context, radiusDp));
        drawable.setStroke(dp2px(context, 1), color);
        // Keeps the RGB bits of color and sets its alpha byte to 0x1A, so the fill is a mostly
        // transparent tint of the border colour, whatever alpha color had.
        drawable.setColor((color & 0x00FFFFFF) | 0x1A000000);
        return drawable;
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
        // Locale.US keeps %d in ASCII digits, so the built name matches resource names on devices
        // whose locale uses other digits.
        String name = String.format(Locale.US, format, number);
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // Drawable resources are searched first, and mipmap only when no drawable has that name.
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /** The icon of a skill level ("1".."5"): mipmap icon_skill_level_N, 0 when there is none. */
    public static int getSkillLevelIcon(String level) {
        // The application context lets this work without a caller context. level is pasted into
        // the name as given, and a name with no resource returns 0.
        Context context = AppApplication.appContext;
        return context.getResources().getIdentifier("icon_skill_level_" + level, "mipmap", context.getPackageName());
    }

    public static Drawable loadDrawable(Context context, String format, int number) {
        return getDrawableByFormat(context, format, number);
    }

    /** Puts text on the clipboard and says so. */
    public static void copyToClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("link", text));
        ToastUtils.show("已复制到剪贴板");
    }

    /** Closes the soft keyboard of the activity's focused view. */
    public static void hideSoftInput(android.app.Activity activity) {
        // Without a focused view there is no window token to hide the keyboard for, so nothing
        // happens.
        android.view.View focus = activity.getCurrentFocus();
        if (focus != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Opens the soft keyboard for view. */
    public static void showKeyboard(Context context, android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Focus is requested first because the input method is shown for the focused view.
            // SHOW_IMPLICIT asks for a non-forced show.
            view.requestFocus();
            imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Closes the soft keyboard opened for view. */
    public static void hideKeyboard(Context context, android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flag 0 hides the keyboard whichever way it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(android.app.Activity activity) { hideSoftInput(activity); }

    /** An RGB value (no alpha, as the server sends colours) as an opaque colour. */
    public static int getColorInt(int rgb) {
        // OR-ing in 0xFF000000 forces full opacity: 0x3366CC becomes 0xFF3366CC, and any alpha
        // bits already in rgb end up as 0xFF.
        return 0xFF000000 | rgb;
    }

    // ----- names the order and skill screens use -----

    public static void copyLink(Context context, String text) { copyToClipboard(context, text); }
    public static void copyText(Context context, String text) { copyToClipboard(context, text); }
    public static int getLevelIcon(String level) { return getSkillLevelIcon(level); }
    public static int getLevelIconRes(String level) { return getSkillLevelIcon(level); }
    public static int getServiceLevelIcon(String level) { return getSkillLevelIcon(level); }
    public static int getSkillLevelRes(String level) { return getSkillLevelIcon(level); }
    public static void showSoftInput(Context context, android.view.View view) { showKeyboard(context, view); }
    public static void hideSoftInput(Context context, android.view.View view) { hideKeyboard(context, view); }

    // ----- names the post and video screens use -----

    /** The colour of a video tag (the server sends it as an RGB value). */
    public static int parseColor(int rgb) { return getColorInt(rgb); }
    public static int getTagTextColor(int rgb) { return getColorInt(rgb); }
    /** A video tag's background: a rounded frame in its colour. */
    public static Drawable getTagBackground(Context context, int rgb) { return createRoundDrawable(context, getColorInt(rgb), 12); }
    /**
     * Gives the same rounded frame as getTagBackground: a 1dp opaque border, a faint fill and 12dp
     * corners.
     */
    public static Drawable getColorDrawable(Context context, int rgb) { return getTagBackground(context, rgb); }
    public static Rect getScreenSize(Context context) { return getScreenRect(context); }

    // ----- wallet and VIP screens -----

    public static void copy(Context context, String text) { copyToClipboard(context, text); }

    /** The consumption level shown ("lv.N"); the server counts from 0, below that is none. */
    public static int getLevel(int curLevel) {
        // Negative levels are clamped, so -1 shows as 0.
        return Math.max(curLevel, 0);
    }

    /** Level 0: nothing spent yet, so the VIP level is not activated. */
    public static boolean isLevelInactive(int curLevel) {
        // Negative values count as inactive, just like 0.
        return curLevel <= 0;
    }

    /** dp in pixels on this device. */
    public static int dip2px(float dp) { return dp2px(AppApplication.appContext, dp); }
}

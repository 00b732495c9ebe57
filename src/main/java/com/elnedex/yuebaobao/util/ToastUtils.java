/*
 * Every public method ends in showText, so the empty-text and null-context checks there hold for
 * all of them. The int overloads first turn the resource id into text on the application context.
 * Only showLongToast uses LENGTH_LONG; every other method uses LENGTH_SHORT.
 */
package com.elnedex.yuebaobao.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.elnedex.yuebaobao.app.AppApplication;

/**
 * Toasts on the application context. Empty texts are not shown.
 */
public class ToastUtils {

    public static void show(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The resource is turned into text here, before showText runs its checks. showRes,
        // showToast(int) and showToastRes all come through this method.
        showText(AppApplication.appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showRes(int resId) { show(resId); }
    public static void showToast(String text) { show(text); }
    public static void showToast(int resId) { show(resId); }
    public static void showToastRes(int resId) { show(resId); }
    public static void showShort(String text) { show(text); }

    public static void showLongToast(int resId) {
        showText(AppApplication.appContext.getString(resId), Toast.LENGTH_LONG);
    }

    private static void showText(String text, int duration) {
        // TextUtils.isEmpty is true for both null and "", so a null string from a caller is
        // dropped without error and never reaches Toast.
        if (TextUtils.isEmpty(text) || AppApplication.appContext == null) {
            return;
        }
        Toast.makeText(AppApplication.appContext, text, duration).show();
    }
}

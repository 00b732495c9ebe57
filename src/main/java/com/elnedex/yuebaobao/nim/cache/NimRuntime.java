/*
 * Static holder that setup and login code write and that any part of the IM code reads. Nothing is
 * set until init and setAccount run, so the getters return null before that.
 */
package com.elnedex.yuebaobao.nim.cache;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * What the IM part needs at run time: the application context, the signed-in IM account and the
 * status-bar notice setup in force.
 */
public class NimRuntime {

    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig statusBarConfig;

    public static void init(Context ctx) {
        // Only the application context is kept, so this static field holds no activity.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String imAccount) {
        account = imAccount;
    }

    public static String getAccount() {
        return account;
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }
}

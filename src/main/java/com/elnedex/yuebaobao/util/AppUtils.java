/*
 * Keeps the application context given to init in a static field and reads package data through
 * PackageManager: versionName from the package info and the channel from manifest meta-data.
 * getVersionName relies on init having run. getChannel can take a context instead and falls back
 * to DEFAULT_CHANNEL.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Facts about the installed app: version name and distribution channel.
 * init must run first (the application does it in onCreate).
 */
public class AppUtils {

    /** Channel reported when the manifest names none. */
    private static final String DEFAULT_CHANNEL = "official";
    private static Context appContext;

    public static void init(Context context) {
        // The application context is held, not the caller's, so the static field does not keep an
        // activity alive.
        appContext = context.getApplicationContext();
    }

    /** versionName of the installed package, "" if it cannot be read. */
    public static String getVersionName() {
        try {
            String name = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    /** The UMENG_CHANNEL meta-data of the manifest; a null context means the one given to init. */
    public static String getChannel(Context context) {
        // An explicit context wins; with neither context, the default is returned without touching
        // PackageManager.
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return DEFAULT_CHANNEL;
        }
        try {
            ApplicationInfo info = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // getString gives null when the entry is missing or is not stored as a string; both
            // cases give the default.
            String channel = meta != null ? meta.getString("UMENG_CHANNEL") : null;
            return channel != null ? channel : DEFAULT_CHANNEL;
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }

    public static String getChannelId(Context context) {
        return getChannel(context);
    }
}

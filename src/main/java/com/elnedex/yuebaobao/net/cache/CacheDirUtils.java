/*
 * Returns an absolute path string, trying the external cache first and falling back to the
 * internal one.
 */
package com.elnedex.yuebaobao.net.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache folder: on external storage when it is mounted, else the internal cache.
 */
public final class CacheDirUtils {

    private CacheDirUtils() {
    }

    public static String getCacheDirPath(Context context) {
        File dir = null;
        // getExternalCacheDir can still return null when storage is mounted, so the null check
        // below covers both cases.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // getCacheDir is relied on to be non-null here.
        return dir.getAbsolutePath();
    }
}

// Stand-in for ExoPlayer's Util: the User-Agent for media requests, from the app name and version.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        // Ends in MediaPlayer where ExoPlayer appends its own library name and version.
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ") MediaPlayer";
    }
}

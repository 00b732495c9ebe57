/*
 * Reads the user's IM switches and a saved status-bar notice setup from private shared
 * preferences. saveStatusBarConfig writes every field of the setup. getStatusBarConfig rebuilds a
 * new object from those fields and treats the presence of the icon key as the sign that a setup
 * was saved.
 */
package com.elnedex.yuebaobao.nim.cache;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.elnedex.yuebaobao.app.AppApplication;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM settings: whether message notices are on, whether team updates are filtered, and
 * the status-bar notice setup.
 */
public class NimSettings {

    private static final String FILE_NAME = "nim_settings";

    private static SharedPreferences prefs() {
        return AppApplication.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isNotificationEnabled() {
        // Defaults to true, so notices stay on until the user turns them off.
        return prefs().getBoolean("notification_enabled", true);
    }

    /** Team icon updates and call records stay out of the chats while this is on (the default). */
    public static boolean isFilterTeamUpdates() {
        return prefs().getBoolean("filter_team_updates", true);
    }

    /** The saved setup, or null when none was saved. */
    @SuppressWarnings("unchecked")
    public static StatusBarNotificationConfig getStatusBarConfig() {
        SharedPreferences prefs = prefs();
        // Only saveStatusBarConfig writes the icon key, so its absence means no setup was ever
        // saved.
        if (!prefs.contains("icon")) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationSmallIconId = prefs.getInt("icon", 0);
        // A missing LED field reads as -1 and a missing icon as 0, although save always writes all
        // of them together.
        config.ledARGB = prefs.getInt("led_argb", -1);
        config.ledOnMs = prefs.getInt("led_on", -1);
        config.ledOffMs = prefs.getInt("led_off", -1);
        config.notificationSound = prefs.getString("sound", null);
        String entrance = prefs.getString("entrance", null);
        if (entrance != null) {
            try {
                // The activity is stored by class name; a name that can no longer be found leaves
                // the entrance null instead of failing.
                config.notificationEntrance = (Class<? extends Activity>) Class.forName(entrance);
            } catch (ClassNotFoundException e) {
                config.notificationEntrance = null;
            }
        }
        return config;
    }

    public static void saveStatusBarConfig(StatusBarNotificationConfig config) {
        // The entrance is saved as its class name, or as null when unset. Putting a null string
        // removes the key, so getStatusBarConfig then leaves the entrance unset.
        prefs().edit()
                .putInt("icon", config.notificationSmallIconId)
                .putInt("led_argb", config.ledARGB)
                .putInt("led_on", config.ledOnMs)
                .putInt("led_off", config.ledOffMs)
                .putString("sound", config.notificationSound)
                .putString("entrance", config.notificationEntrance == null ? null : config.notificationEntrance.getName())
                .apply();
    }
}

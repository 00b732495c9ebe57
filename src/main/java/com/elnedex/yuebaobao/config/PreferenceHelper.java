/*
 * Wraps one SharedPreferences file with typed getters and setters. Each setter applies its change
 * immediately in memory and writes it to disk asynchronously. Per-user instances are created fresh
 * on every getInstance call and open the file named for that user id. The protected constructor
 * lets the PreferenceHelper2 subclass reuse the same accessors over its own app-wide file.
 */
package com.elnedex.yuebaobao.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of one account (tips already shown, red dots...), kept in a file per user id.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context, String userId) {
        // The application context is used so that no Activity is held. A null user id maps to the
        // same file as an empty one.
        this(context.getApplicationContext()
                .getSharedPreferences("yuebaobao_user_" + (userId == null ? "" : userId), Context.MODE_PRIVATE));
    }

    /** The settings in preferences (PreferenceHelper2: the app-wide file). */
    protected PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceHelper getInstance(Context context, String userId) {
        // Nothing is cached here; each call returns a new wrapper over the same underlying
        // preferences for that user.
        return new PreferenceHelper(context, userId);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * Despite its plain name, this stores a long. PreferenceHelper2 adds a put overload for
     * strings.
     */
    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static PreferenceHelper getPreferences(Context context, String userId) { return getInstance(context, userId); }

    /** The settings of the session's user. */
    public static PreferenceHelper getInstance(Context context, com.elnedex.yuebaobao.app.UserSession session) {
        // The user id comes from UserSession's static getUserId, the same source JsBridge uses.
        return getInstance(context, com.elnedex.yuebaobao.app.UserSession.getUserId());
    }
}

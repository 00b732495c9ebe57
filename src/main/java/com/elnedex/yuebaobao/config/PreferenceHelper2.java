package com.elnedex.yuebaobao.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings, shared by every account: saved login, app version, chosen and located city.
 */
public class PreferenceHelper2 {

    private static final String FILE_NAME = "yuebaobao_app";
    private static PreferenceHelper2 instance;

    private final SharedPreferences preferences;

    private PreferenceHelper2(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper2 getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper2(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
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

    /** Sets the key to its start value (done once per start of the caller). */
    public void initInt(String key, int value) {
        putInt(key, value);
    }
}

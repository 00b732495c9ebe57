/*
 * Holds the single app-wide instance of the settings wrapper, backed by one fixed preferences
 * file, and adds two convenience setters.
 */
package com.elnedex.yuebaobao.config;

import android.content.Context;

/**
 * App-wide settings, shared by every account: saved login, app version, chosen and located city.
 */
public class PreferenceHelper2 extends PreferenceHelper {

    private static final String FILE_NAME = "yuebaobao_app";
    private static PreferenceHelper2 instance;

    private PreferenceHelper2(Context context) {
        // The application context is used so that the cached singleton never keeps an Activity
        // alive.
        super(context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
    }

    public static synchronized PreferenceHelper2 getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper2(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /** Sets the key to its start value (done once per start of the caller). */
    public void initInt(String key, int value) {
        // The value is written unconditionally, so any earlier value for the key is overwritten on
        // every call.
        putInt(key, value);
    }
}

/*
 * Stores the IM login in private shared preferences under fixed keys. save also pushes the account
 * into NimRuntime so the running process sees it at once. The getters read the saved values back,
 * or null if nothing was ever saved.
 */
package com.elnedex.yuebaobao.nim.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnedex.yuebaobao.app.AppApplication;

/**
 * The IM account and password of the last login, kept so the IM service can sign in again on
 * the next start.
 */
public class NimAccount {

    private static final String FILE_NAME = "nim_account";

    private static SharedPreferences prefs() {
        return AppApplication.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String account, String token) {
        // apply writes to disk in the background, while reads in this process see the new values
        // right away.
        prefs().edit().putString("account", account).putString("token", token).apply();
        NimRuntime.setAccount(account);
    }

    public static String getAccount() {
        return prefs().getString("account", null);
    }

    public static String getToken() {
        return prefs().getString("token", null);
    }
}

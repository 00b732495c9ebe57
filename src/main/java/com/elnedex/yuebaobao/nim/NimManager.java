/*
 * Keeps the app's IM extension points in static fields for the rest of the process. init stores
 * the application context and the user info provider, and the setters replace the chat setup and
 * the notice text source. getCurrentAccount reads the account that NimRuntime holds.
 */
package com.elnedex.yuebaobao.nim;

import android.content.Context;

import com.elnedex.yuebaobao.nim.cache.NimRuntime;
import com.elnedex.yuebaobao.nim.session.SessionConfig;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Holds the app's IM extensions once the IM SDK is set up: the user info source, the chat screen
 * setup and the notice text source.
 */
public class NimManager {

    private static Context context;
    private static UserInfoProvider userInfoProvider;
    private static SessionConfig sessionConfig;
    private static NotifyContentProvider notifyContentProvider;

    /** Must run after NIMClient.init. */
    public static void init(Context ctx, UserInfoProvider provider) {
        // The application context is kept so that this static field never keeps an activity alive.
        context = ctx.getApplicationContext();
        userInfoProvider = provider;
    }

    public static void setSessionConfig(SessionConfig config) {
        sessionConfig = config;
    }

    public static void registerNotifyContentProvider(NotifyContentProvider provider) {
        notifyContentProvider = provider;
    }

    /** The signed-in IM account. */
    public static String getCurrentAccount() {
        // NimAccount.save sets this value; until something sets it, the result is null.
        return NimRuntime.getAccount();
    }
}

package com.elnedex.yuebaobao.net;

import java.util.UUID;

/**
 * The session every request carries in its common part: the token and user id the server gave at
 * login or registration (ApiClient saves them from each RespLogin it receives), and this install's
 * device id.
 */
public final class SessionInfo {

    private static volatile String token;
    private static volatile String userId;
    private static String deviceId;

    private SessionInfo() {
    }

    public static String getToken() {
        return token;
    }

    public static String getUserId() {
        return userId;
    }

    public static void save(String newUserId, String newToken) {
        userId = newUserId;
        token = newToken;
    }

    public static void clear() {
        userId = null;
        token = null;
    }

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }
}

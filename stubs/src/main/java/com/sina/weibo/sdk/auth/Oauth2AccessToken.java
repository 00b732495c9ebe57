// Stand-in for the Sina Weibo SDK's Oauth2AccessToken: a Weibo access token read from the values
// of an authorization ("uid", "access_token", "expires_in" in seconds).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    /** When the token stops being valid, in ms; 0 when no expiry was given. */
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.uid = values.getString("uid", "");
        t.token = values.getString("access_token", "");
        try {
            String expiresIn = values.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn)) {
                t.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
            }
        } catch (NumberFormatException e) {
            t.expiresTime = 0;
        }
        return t;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}

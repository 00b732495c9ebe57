/*
 * Stores the Weibo token's uid and token string in a private preference file and rebuilds an
 * Oauth2AccessToken from those two values alone.
 */
package com.elnedex.pay.weibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token between runs.
 */
public class AccessTokenKeeper {

    private static final String FILE_NAME = "weibo_token";

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so any Context reaches the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Saves the token (a null token is ignored). */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (token == null) {
            return;
        }
        prefs(context).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .apply();
    }

    /** The saved token, or null when none was saved. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString("access_token", null);
        // An absent or empty token counts as none, so no token object is built.
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        Bundle values = new Bundle();
        // A missing uid is read as empty.
        values.putString("uid", prefs.getString("uid", ""));
        values.putString("access_token", token);
        return Oauth2AccessToken.parseAccessToken(values);
    }
}

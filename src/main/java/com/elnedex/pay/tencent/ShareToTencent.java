/*
 * Singleton wrapper over the QQ SDK's Tencent object for sharing and QQ sign-in. init stores the
 * activity and creates the Tencent instance. Each share or login call records its listener in
 * lastListener before handing a Bundle to the SDK. QQ answers as an activity result, so the host
 * activity must pass onActivityResult here, which routes the answer to the last listener; a newer
 * call replaces the earlier one.
 */
package com.elnedex.pay.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in and sharing to QQ friends and QQ zone through the QQ SDK. init must be called before
 * the other methods.
 */
public class ShareToTencent {

    private static final String APP_ID = "YOUR_QQ_APP_ID";

    /** Share bundle keys and types of the QQ SDK. */
    private static final String KEY_TYPE = "req_type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TARGET_URL = "targetUrl";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_IMAGE_LOCAL_URL = "imageLocalUrl";
    /**
     * TYPE_DEFAULT goes with the link bundle that webPage builds, and TYPE_IMAGE with the
     * picture-only shares.
     */
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_IMAGE = 5;

    /** Told how a QQ sign-in ended. */
    public interface OnLoginListener {
        void onGetInfoSuccess(String openId, String accessToken, String expiresIn);

        void onError();

        void onCancel();
    }

    private static ShareToTencent instance;
    private Tencent tencent;
    private Activity activity;
    /**
     * Listener of the latest share or login. onActivityResult passes QQ's answer to it.
     */
    private IUiListener lastListener;

    public static ShareToTencent getInstance() {
        if (instance == null) {
            // Created on first use, without locking.
            instance = new ShareToTencent();
        }
        return instance;
    }

    private ShareToTencent() {
    }

    /** context must be the activity that shares (the SDK opens QQ from it). */
    public void init(Context context) {
        // Throws ClassCastException when context is not an Activity.
        activity = (Activity) context;
        // Calling init again creates a new Tencent and replaces the stored activity.
        tencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
    }

    private Bundle webPage(String title, String summary, String url, String imageUrl) {
        Bundle params = new Bundle();
        // Link-card fields used by both the friend and zone shares. imageUrl may be null, as
        // shareToQQLocal passes it.
        params.putInt(KEY_TYPE, TYPE_DEFAULT);
        params.putString(KEY_TITLE, title);
        params.putString(KEY_SUMMARY, summary);
        params.putString(KEY_TARGET_URL, url);
        params.putString(KEY_IMAGE_URL, imageUrl);
        return params;
    }

    /** A link card to a QQ friend. */
    public void shareToQQ(String title, String summary, String url, String imageUrl, IUiListener listener) {
        lastListener = listener;
        tencent.shareToQQ(activity, webPage(title, summary, url, imageUrl), listener);
    }

    /** A link card whose picture is a file on the device. */
    public void shareToQQLocal(String title, String summary, String url, String imagePath, IUiListener listener) {
        Bundle params = webPage(title, summary, url, null);
        params.putString(KEY_IMAGE_LOCAL_URL, imagePath);
        lastListener = listener;
        tencent.shareToQQ(activity, params, listener);
    }

    /** A picture file to a QQ friend. */
    public void shareToQQImage(String imagePath, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(KEY_TYPE, TYPE_IMAGE);
        params.putString(KEY_IMAGE_LOCAL_URL, imagePath);
        lastListener = listener;
        tencent.shareToQQ(activity, params, listener);
    }

    /** A picture on the web to a QQ friend. */
    public void shareToQQImageUrl(String imageUrl, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(KEY_TYPE, TYPE_IMAGE);
        params.putString(KEY_IMAGE_URL, imageUrl);
        lastListener = listener;
        tencent.shareToQQ(activity, params, listener);
    }

    /** A link card to QQ zone. */
    public void shareToQzone(String title, String summary, String url, String imageUrl, IUiListener listener) {
        lastListener = listener;
        tencent.shareToQzone(activity, webPage(title, summary, url, imageUrl), listener);
    }

    /** Signs in with QQ; the activity hears the result as OnLoginListener. */
    public void loginQq(Activity loginActivity) {
        // The activity passed in must implement OnLoginListener, or this cast throws
        // ClassCastException.
        final OnLoginListener callback = (OnLoginListener) loginActivity;
        lastListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // A response that is not a JSONObject becomes an empty object, and optString
                // returns "" for missing keys, so the listener then gets three empty strings.
                JSONObject json = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
                callback.onGetInfoSuccess(json.optString("openid"), json.optString("access_token"),
                        json.optString("expires_in"));
            }

            @Override
            public void onError(UiError error) {
                callback.onError();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
        tencent.login(loginActivity, "all", lastListener);
    }

    /** Hands QQ's answer, which arrives as an activity result, to the waiting listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no share or login since the start, there is no listener and the result is dropped.
        if (lastListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, lastListener);
        }
    }
}

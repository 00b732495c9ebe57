// Stand-in for the Tencent QQ SDK's entry class. A share is made: the SDK keeps what was shared and
// the share completes ({"ret":0}, as QQ answers); no QQ account is authorized here, so a sign-in
// ends as cancelled. Either is told to the caller's listener on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
    /** What was shared to QQ and QQ zone, in order (the target under "target"). */
    private static final List<Bundle> SHARED = new ArrayList<Bundle>();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onCancel);
        }
        return 0;
    }

    /** No QQ screen was opened, so no result belongs to it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void share(String target, Bundle params, final IUiListener listener) {
        Bundle shared = new Bundle(params);
        shared.putString("target", target);
        synchronized (SHARED) {
            SHARED.add(shared);
        }
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onComplete(new JSONObject().put("ret", 0));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}

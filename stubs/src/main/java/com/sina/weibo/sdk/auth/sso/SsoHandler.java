// Stand-in for the Sina Weibo SDK's SsoHandler: Weibo sign-in. No Weibo client is present, so
// the authorization ends as cancelled, told to the listener on the main thread; no client ever
// answers through onActivityResult.
package com.sina.weibo.sdk.auth.sso;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    public SsoHandler(Context context, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** Called from onActivityResult; no Weibo client was started, so there is nothing to read. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

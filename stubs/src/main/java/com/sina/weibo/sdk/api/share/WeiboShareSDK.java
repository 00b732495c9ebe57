// Stand-in for the Sina Weibo SDK's WeiboShareSDK: makes the share API. A post is made: the SDK
// keeps it, and the answer comes back the way the client's would, as an intent that reopens the
// sending activity (onNewIntent, then handleWeiboResponse), saying "done", or "failed" (nothing
// kept) when the app was not registered or the message is empty.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.ArrayList;
import java.util.List;

public class WeiboShareSDK {
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final int ERR_OK = 0;
    private static final int ERR_FAIL = 2;
    /** The posts made, in order. */
    private static final List<WeiboMultiMessage> POSTED = new ArrayList<WeiboMultiMessage>();

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            private boolean registered;

            @Override
            public boolean registerApp() {
                registered = true;
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                    WeiboAuthListener listener) {
                // authInfo, token and listener are ignored here, and the listener is never called;
                // the Weibo SDK uses them to share through its web page when no Weibo client is
                // installed.
                WeiboMultiMessage message = request instanceof SendMultiMessageToWeiboRequest
                        ? ((SendMultiMessageToWeiboRequest) request).multiMessage : null;
                boolean empty = message == null
                        || (message.textObject == null && message.imageObject == null && message.mediaObject == null);
                if (registered && !empty) {
                    synchronized (POSTED) {
                        POSTED.add(message);
                    }
                }
                Intent answer = new Intent(activity, activity.getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(EXTRA_ERR_CODE, !registered || empty ? ERR_FAIL : ERR_OK);
                activity.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE) || handler == null) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_FAIL);
                handler.onResponse(response);
                return true;
            }
        };
    }
}

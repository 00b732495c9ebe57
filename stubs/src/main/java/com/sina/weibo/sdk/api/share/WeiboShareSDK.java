// Stand-in for the Sina Weibo SDK's WeiboShareSDK: makes the share API. No Weibo client is
// present, so a post is never made: the answer comes back the way the client's would, as an
// intent that reopens the sending activity (onNewIntent, then handleWeiboResponse), saying
// "cancelled", or "failed" when the app was not registered or the message is empty.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final int ERR_CANCEL = 1;
    private static final int ERR_FAIL = 2;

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
                WeiboMultiMessage message = request instanceof SendMultiMessageToWeiboRequest
                        ? ((SendMultiMessageToWeiboRequest) request).multiMessage : null;
                boolean empty = message == null
                        || (message.textObject == null && message.imageObject == null && message.mediaObject == null);
                Intent answer = new Intent(activity, activity.getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(EXTRA_ERR_CODE, !registered || empty ? ERR_FAIL : ERR_CANCEL);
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

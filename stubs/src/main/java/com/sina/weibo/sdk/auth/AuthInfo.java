// Stand-in for the Sina Weibo SDK's AuthInfo: the app key, redirect address and scope an
// authorization would use. No authorization is ever made by the stand-in (see SsoHandler).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    /**
     * All four arguments are dropped, whereas the Weibo SDK's AuthInfo keeps them for its
     * authorization request.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}

// Stand-in for the Sina Weibo SDK's BaseResponse: how a request to the Weibo client ended
// (errCode 0 done, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}

// Stand-in for the Sina Weibo SDK's BaseRequest: a request to the Weibo client, named by its
// transaction id.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}

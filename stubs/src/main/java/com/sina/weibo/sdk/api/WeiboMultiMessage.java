// Stand-in for the Sina Weibo SDK's WeiboMultiMessage: a Weibo post of text, picture and link.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}

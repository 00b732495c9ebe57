// Stand-in for the Sina Weibo SDK's WebpageObject: a web page linked from a Weibo post.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}

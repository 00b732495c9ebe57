// Stand-in for the Sina Weibo SDK's WeiboException: a failed Weibo call.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}

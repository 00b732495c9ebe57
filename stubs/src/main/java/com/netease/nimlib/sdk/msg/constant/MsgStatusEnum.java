// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.constant;

/** Delivery state of a message. */
public enum MsgStatusEnum {
    sending, success, fail
}

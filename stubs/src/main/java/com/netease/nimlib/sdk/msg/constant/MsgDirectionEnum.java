// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.constant;

/** Out: sent by this account; In: received by it. */
public enum MsgDirectionEnum {
    Out, In
}

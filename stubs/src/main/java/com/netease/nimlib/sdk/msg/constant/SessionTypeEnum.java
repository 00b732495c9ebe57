// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.constant;

/** Kind of conversation a message or notification belongs to. */
public enum SessionTypeEnum {
    None, P2P, Team, ChatRoom
}

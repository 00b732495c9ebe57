// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.chatroom.constant;

/** Role of a member in a chat room; LIMITED is a muted member. */
public enum MemberType {
    GUEST, NORMAL, LIMITED, ADMIN, CREATOR
}

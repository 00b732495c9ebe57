// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.chatroom.constant;

/** ONLINE_NORMAL: members now in the room; NORMAL: every member the room has known; GUEST: guests in the room. */
public enum MemberQueryType {
    ONLINE_NORMAL, NORMAL, GUEST
}

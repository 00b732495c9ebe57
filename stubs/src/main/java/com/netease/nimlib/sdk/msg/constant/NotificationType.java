// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.constant;

/** What a chat-room notification message reports. */
public enum NotificationType {
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomMemberKicked, ChatRoomManagerAdd, ChatRoomManagerRemove,
    ChatRoomMemberMuteAdd, ChatRoomMemberMuteRemove, ChatRoomInfoUpdated, ChatRoomQueueChange, ChatRoomClose
}

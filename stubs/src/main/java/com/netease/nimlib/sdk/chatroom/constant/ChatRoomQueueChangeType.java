// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.chatroom.constant;

/** OFFER: an entry was added or replaced; POLL: one was taken out; DROP: the queue was emptied. */
public enum ChatRoomQueueChangeType {
    OFFER, POLL, DROP
}

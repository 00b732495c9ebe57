// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.StatusCode;

/** The link state of one room changed. */
public class ChatRoomStatusChangeData {
    /**
     * No roomId field, unlike NIM's class.
     */
    public final StatusCode status;

    public ChatRoomStatusChangeData(StatusCode status) {
        this.status = status;
    }
}

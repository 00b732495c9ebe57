// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/** The logged-in account was put out of a room. */
public class ChatRoomKickOutEvent {
    public enum ChatRoomKickOutReason {
        CHAT_ROOM_INVALID, KICK_OUT_BY_MANAGER, KICK_OUT_BY_CONFLICT_LOGIN, BE_BLACKLISTED
    }

    private final String roomId;
    private final ChatRoomKickOutReason reason;
    private final Map<String, Object> extension;

    public ChatRoomKickOutEvent(String roomId, ChatRoomKickOutReason reason, Map<String, Object> extension) {
        this.roomId = roomId;
        this.reason = reason;
        this.extension = extension;
    }

    public String getRoomId() {
        return roomId;
    }

    public ChatRoomKickOutReason getReason() {
        return reason;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }
}

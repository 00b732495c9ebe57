/*
 * Sends the end-of-room figures as strings and reads them back through number. That helper turns a
 * missing or empty value into "0", so the end page never shows a blank.
 */
package com.elnedex.yuebaobao.nim.chatroom.attachment;

import com.elnedex.yuebaobao.nim.session.attachment.CustomAttachment;

/**
 * The host's figures when closing the room, shown on the audience's end page: how long it ran
 * (seconds), how many joined and how many red envelopes and gifts were given. All are numeric strings.
 */
public class ChatRoomStatusAttachment extends CustomAttachment {

    public ChatRoomStatusAttachment() {
        super(TYPE_ROOM_STATUS);
    }

    /**
     * The caller passes the figures already as strings, the duration in seconds; they are stored
     * without any check.
     */
    public ChatRoomStatusAttachment(String duration, String joinCount, String redEnvelopeCount) {
        this();
        data.put("duration", duration);
        data.put("joinCount", joinCount);
        data.put("redEnvelopeCount", redEnvelopeCount);
    }

    public String getDuration() {
        return number("duration");
    }

    public String getJoinCount() {
        return number("joinCount");
    }

    public String getRedEnvelopeCount() {
        return number("redEnvelopeCount");
    }

    private String number(String key) {
        String value = data.getString(key);
        return value == null || value.isEmpty() ? "0" : value;
    }
}

/*
 * Carries a seat index and the new seat state as integers. The no-argument constructor is the form
 * a received message is filled into before the getters read it.
 */
package com.elnedex.yuebaobao.nim.chatroom.attachment;

import com.elnedex.yuebaobao.nim.session.attachment.CustomAttachment;

/** The host's message that a seat's state changed (0 open, 2 locked); whoever sat there leaves it. */
public class ChatRoomTipAttachment extends CustomAttachment {

    public ChatRoomTipAttachment() {
        super(TYPE_ROOM_SEAT_TIP);
    }

    public ChatRoomTipAttachment(int seatIndex, int seatState) {
        this();
        data.put("seatIndex", seatIndex);
        data.put("seatState", seatState);
    }

    public int getSeatIndex() {
        return data.getIntValue("seatIndex");
    }

    public int getSeatState() {
        return data.getIntValue("seatState");
    }
}

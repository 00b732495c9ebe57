/*
 * Built with an account and seat when a seat is given up. The no-argument form is the one a
 * received message is filled into before the getters read it.
 */
package com.elnedex.yuebaobao.nim.chatroom.attachment;

import com.elnedex.yuebaobao.nim.session.attachment.CustomAttachment;

/**
 * The host's message that a seat was given up: the account that left it and the seat. Without an
 * account it only tells the room the seats are settled.
 */
public class ChatRoomNoticeAttachment extends CustomAttachment {

    public ChatRoomNoticeAttachment() {
        super(TYPE_ROOM_SEAT_NOTICE);
    }

    public ChatRoomNoticeAttachment(String account, int seat) {
        this();
        data.put("account", account);
        data.put("seat", seat);
    }

    public String getAccount() {
        return data.getString("account");
    }

    public int getSeat() {
        return data.getIntValue("seat");
    }
}

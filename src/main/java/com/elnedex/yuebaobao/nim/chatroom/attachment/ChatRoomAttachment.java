/*
 * Carries a seat assignment in the attachment's data. The ApplyInfo constructor copies the
 * applicant and seat in for sending, while the no-argument constructor starts empty so a received
 * message can be read through the getters.
 */
package com.elnedex.yuebaobao.nim.chatroom.attachment;

import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;
import com.elnedex.yuebaobao.nim.session.attachment.CustomAttachment;

/**
 * The host's message that a member now sits on a seat: who (userId, nickName, headImg), which
 * seat and the seat's state ("1" taken).
 */
public class ChatRoomAttachment extends CustomAttachment {

    public ChatRoomAttachment() {
        super(TYPE_ROOM_SEAT);
    }

    public ChatRoomAttachment(ChatRoomApplyInfo info) {
        this();
        data.put("userId", info.getAccount());
        data.put("nickName", info.getNick());
        data.put("headImg", info.getHeadImg());
        data.put("seat", info.getSeat());
        // The seat state is stored as text, not as a number, so getSeatState hands back a string.
        data.put("seatState", String.valueOf(info.getSeatState()));
    }

    public String getUserId() {
        return data.getString("userId");
    }

    public String getNickName() {
        return data.getString("nickName");
    }

    public String getHeadImg() {
        return data.getString("headImg");
    }

    public int getSeat() {
        return data.getIntValue("seat");
    }

    public String getSeatState() {
        String state = data.getString("seatState");
        return state == null ? "0" : state;
    }
}

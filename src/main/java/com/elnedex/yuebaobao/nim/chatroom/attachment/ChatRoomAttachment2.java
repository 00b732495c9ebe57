/*
 * Holds one gift message's fields under fixed keys in the attachment data. Each getter reads the
 * key its setter writes, so renaming a key on one side means renaming it on the other. The sender
 * fills the message through the setters; a received one is read back through the getters.
 */
package com.elnedex.yuebaobao.nim.chatroom.attachment;

import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomAttachmentType;
import com.elnedex.yuebaobao.nim.session.attachment.CustomAttachment;

/**
 * A gift given in a chat room: a red envelope (diamonds or money) or a score gift. senderId is the
 * account the gift is given to, which gets the income; receiverNick is its nick. The giver's nick
 * travels in the message's remote extension ("nickName").
 */
public class ChatRoomAttachment2 extends CustomAttachment {

    public ChatRoomAttachment2() {
        super(TYPE_ROOM_GIFT);
    }

    public ChatRoomAttachmentType getType() {
        // The stored giftType goes through typeOfValue, so a missing or unknown number comes back
        // as RED_ENVELOPE, never null.
        return ChatRoomAttachmentType.typeOfValue(data.getIntValue("giftType"));
    }

    public void setType(ChatRoomAttachmentType type) {
        data.put("giftType", type.getValue());
    }

    public String getSenderId() {
        return data.getString("senderId");
    }

    public void setSenderId(String senderId) {
        data.put("senderId", senderId);
    }

    public String getReceiverNick() {
        String nick = data.getString("receiverNick");
        // A missing nick reads as an empty string, so callers can show it without a null check.
        return nick == null ? "" : nick;
    }

    public void setReceiverNick(String nick) {
        data.put("receiverNick", nick);
    }

    /** The room the gift was given in. */
    public String getSessionId() {
        return data.getString("roomId");
    }

    /**
     * The value goes under the key "roomId", which is the key getSessionId reads.
     */
    public void setSessionId(String roomId) {
        data.put("roomId", roomId);
    }

    public String getGiftId() {
        return data.getString("giftId");
    }

    public void setGiftId(String giftId) {
        data.put("giftId", giftId);
    }

    /** What was paid: diamonds when isDiamond, otherwise money in cents. */
    public int getAmount() {
        return data.getIntValue("amount");
    }

    public void setAmount(int amount) {
        data.put("amount", amount);
    }

    public boolean isDiamond() {
        return data.getBooleanValue("diamond");
    }

    public void setDiamond(boolean diamond) {
        data.put("diamond", diamond);
    }

    /** What the receiving account earns from it. */
    public int getIncome() {
        return data.getIntValue("income");
    }

    public void setIncome(int income) {
        data.put("income", income);
    }

    /** The score a score gift cost. */
    public int getScore() {
        return data.getIntValue("score");
    }

    public void setScore(int score) {
        data.put("score", score);
    }
}

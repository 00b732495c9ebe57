/*
 * Adds only getAccount, an alias for getSenderId; everything else is inherited from
 * ChatRoomAttachment2.
 */
package com.elnedex.yuebaobao.nim.chatroom.attachment;

/**
 * The audience screens' name for a chat-room gift: the same body as ChatRoomAttachment2, with the
 * receiving account read as getAccount. Received gifts are built as this class, so both names match.
 */
public class ChatRoomGiftAttachment extends ChatRoomAttachment2 {

    public String getAccount() {
        return getSenderId();
    }
}

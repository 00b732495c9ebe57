package com.elnedex.yuebaobao.eventbus;

/** A voice message is being recorded (muteChatRoom true) or done: the chat room's sound stops meanwhile. */
public class EventMuteChatRoom {
    public boolean muteChatRoom;
}

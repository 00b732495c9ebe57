package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 聊天室发单消息
 */

public class EventChatRoomEmpty {
}

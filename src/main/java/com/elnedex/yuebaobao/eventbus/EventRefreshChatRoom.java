package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 刷新榜单（聊天页面）
 */

public class EventRefreshChatRoom {
}

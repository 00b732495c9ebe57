/*
 * Bundles a string type, a chat room list response and an int position; position defaults to 0,
 * the others to null.
 */
package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;

/**
 * Description : 刷新热门语音房
 */

public class EventChatRoomRefresh {
    public String type;
    public RespChatRoomList data;
    public int position;
}

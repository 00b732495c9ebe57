/*
 * Room-end body that stores a list of room entries as a JSON array and turns it back into entity
 * objects on request.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted into a chat room when it ends: the rooms still open that its audience may go on to
 * ("roomList", items as in the room list).
 */
public class SessionAttachment extends CustomAttachment {

    public SessionAttachment() {
        super(TYPE_ROOM_END);
    }

    public SessionAttachment(List<RespChatRoomList.ChatRoomListEntity> rooms) {
        this();
        // The entities are converted to JSON here, so later changes to the passed list are not
        // carried along.
        data.put("roomList", JSON.toJSON(rooms));
    }

    public List<RespChatRoomList.ChatRoomListEntity> getRoomList() {
        // Each call builds a new list, and a missing key gives an empty list rather than null.
        JSONArray rooms = data.getJSONArray("roomList");
        return rooms == null ? new ArrayList<RespChatRoomList.ChatRoomListEntity>()
                : rooms.toJavaList(RespChatRoomList.ChatRoomListEntity.class);
    }
}

/*
 * Wraps each server endpoint for chat rooms as an observable from ApiClient.post. A method either
 * fills a request bean's options or passes the response class followed by name and value pairs.
 * None of them keep state or check arguments; every value goes out as given.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqChatAnchor;
import com.elnedex.yuebaobao.net.bean.req.ReqChatRoomInComeList;
import com.elnedex.yuebaobao.net.bean.req.ReqChatRoomList;
import com.elnedex.yuebaobao.net.bean.req.ReqChatRoomReport;
import com.elnedex.yuebaobao.net.bean.req.ReqSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyChatRoom;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomDanmaku;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomReport;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomState;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateChatRoomInfo;

import rx.Observable;

/**
 * Chat rooms on the server side: the room list, opening and closing, room info, income, reports, danmaku and the orders sent in rooms.
 */
public final class ChatRoomHttpApi {

    private ChatRoomHttpApi() {
    }

    public static Observable<RespChatRoomList> getChatRoomList() {
        // The room list is requested with an empty bean and no paging.
        return ApiClient.post("room/list", new ReqChatRoomList(), RespChatRoomList.class);
    }

    /** A user's card in a chat room (the anchor or someone on a seat): profile, follow state and skills. */
    public static Observable<RespChatInfo> getChatInfo(String userId) {
        ReqChatAnchor req = new ReqChatAnchor();
        req.options.userId = userId;
        // ChatRoomApi.getChatInfo delegates here, so both return this same card.
        return ApiClient.post("room/chatInfo", req, RespChatInfo.class);
    }

    /** roomState: 1 open, 2 closed. */
    public static Observable<RespChatRoomState> updateRoomState(String roomId, String roomState, String roomType) {
        // roomState and roomType are passed as strings, with no conversion or check.
        return ApiClient.post("room/updateState", RespChatRoomState.class, "roomId", roomId, "roomState", roomState, "roomType", roomType);
    }

    public static Observable<RespChatRoomReport> reportRoom(String roomId, String content) {
        ReqChatRoomReport req = new ReqChatRoomReport();
        req.options.roomId = roomId;
        req.options.content = content;
        return ApiClient.post("room/report", req, RespChatRoomReport.class);
    }

    public static Observable<RespApplyChatRoom> applyChatRoom(String roomName, String roomType, String roomAnnouncement) {
        // Name, type and announcement go as three name and value pairs; no roomId is sent.
        return ApiClient.post("room/apply", RespApplyChatRoom.class, "roomName", roomName, "roomType", roomType, "roomAnnouncement", roomAnnouncement);
    }

    public static Observable<RespUpdateChatRoomInfo> updateChatRoomInfo(String roomId, String roomName, String roomAnnouncement, String roomExt) {
        // roomExt is sent as the caller's string, whatever it holds.
        return ApiClient.post("room/updateInfo", RespUpdateChatRoomInfo.class, "roomId", roomId, "roomName", roomName, "roomAnnouncement", roomAnnouncement, "roomExt", roomExt);
    }

    public static Observable<RespChatRoomInComeList> getInComeList(String roomId, int rowStart, int rows) {
        ReqChatRoomInComeList req = new ReqChatRoomInComeList();
        req.options.roomId = roomId;
        req.options.rowStart = rowStart;
        req.options.rows = rows;
        // Paging uses rowStart and rows, the same as getSendOrdersList and getOrderCenter.
        return ApiClient.post("room/income", req, RespChatRoomInComeList.class);
    }

    /** A danmaku costs price diamonds. */
    public static Observable<RespChatRoomDanmaku> sendDanmaku(String roomId, String content, int price) {
        // price is sent as the int given; this method does no balance check of its own.
        return ApiClient.post("room/danmaku", RespChatRoomDanmaku.class, "roomId", roomId, "content", content, "price", price);
    }

    public static Observable<RespSendOrders> sendOrders(ReqSendOrders req) {
        // The caller fills the whole ReqSendOrders bean, and it is posted unchanged.
        return ApiClient.post("room/sendOrder", req, RespSendOrders.class);
    }

    public static Observable<RespSendOrdersList> getSendOrdersList(String roomId, int rowStart, int rows) {
        return ApiClient.post("room/orders", RespSendOrdersList.class, "roomId", roomId, "rowStart", rowStart, "rows", rows);
    }

    /** orderState: 2 taken, 3 stopped. */
    public static Observable<RespSendOrderState> updateSendOrderState(String orderId, String orderState) {
        // Both values go as strings; for example, stopping an order sends orderState "3".
        return ApiClient.post("room/orderState", RespSendOrderState.class, "orderId", orderId, "orderState", orderState);
    }

    public static Observable<RespChatRoomOrderList> getOrderCenter(int rowStart, int rows) {
        // Unlike getSendOrdersList, this takes no roomId, only paging.
        return ApiClient.post("room/orderCenter", RespChatRoomOrderList.class, "rowStart", rowStart, "rows", rows);
    }
}

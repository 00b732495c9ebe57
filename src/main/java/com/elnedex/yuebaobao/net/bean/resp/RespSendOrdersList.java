/*
 * rows is the total count; each order carries its service and tag names, the wanted sex, a
 * description and insdt as a long.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of the orders sent in a chat room.
 */
public class RespSendOrdersList {
    public int rows;
    public List<ChatRoomOrderListEntity> chatRoomOrderList;

    public static class ChatRoomOrderListEntity {
        public String orderId;
        public String serviceName;
        public String serviceTagName;
        public String sex;
        public String description;
        /**
         * Kept as text exactly as the server sends it.
         */
        public String orderState;
        public long insdt;
    }
}

/*
 * Holds one page of room orders. Each entry's orderState is compared with the three ROB_ORDER_*
 * codes declared here.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespChatRoomOrderList{

    public static final String ROB_ORDER_NO_ROB = "1"; // 未抢单
    public static final String ROB_ORDER_SUCCESS_ROB = "2"; // 已接单
    /**
     * These share names with RespAcceptOrderCenter's constants but not values: here "2" means
     * accepted and "3" expired, while there those codes mean other states.
     */
    public static final String ROB_ORDER_EXPIRE_TIME = "3"; // 过期

    public int rowStart;
    public int rows;
    public List<ChatRoomOrderListBean> chatRoomOrderList;

    public static class ChatRoomOrderListBean {

        public String roomId;
        public String description;
        public long insdt;
        public String serviceTagId;
        public String orderState;
        public String roomName;
        public String sex;
        public String serviceTagName;
        public String serviceId;
        public String headImg;
        public String serviceName;
    }

}
